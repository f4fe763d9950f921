/*
 * Hosts the gift card screen by pairing a page component with a presenter component. Activity
 * results go to whichever component resolves as GiftCardView, and the page passes them on to its
 * open redeem dialog.
 */
package com.cs.bd.luckydog.core.activity.giftcard;

import android.content.Context;
import android.content.Intent;

import flow.frame.activity.ActivityComponent;
import flow.frame.activity.ComponentActivityDelegate;

import java.util.ArrayList;
import java.util.List;

/**
 * 礼品卡
 */
public class GiftCardActivity extends ComponentActivityDelegate {

    public static void start(Context context) {
        Intent intent = createIntent(context, GiftCardActivity.class);
        // The new-task flag lets callers start the screen from a non-Activity context such as an
        // application context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(context, intent);
    }

    @Override
    public final List<ActivityComponent> getComponents() {
        List<ActivityComponent> components = new ArrayList<>();
        components.add(new GiftCardPage());
        components.add(new GiftCardPresenter());
        return components;
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        resolve(GiftCardView.class).onActivityResult(requestCode, resultCode, data);
    }
}
