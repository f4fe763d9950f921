/*
 * Hosts the cash-out screen. start launches it in a new task. getComponents supplies a presenter
 * and a view for the delegate. Activity results are passed on to the CashOutCallback component,
 * which is CashOutView here.
 */
package com.cs.bd.luckydog.core.activity.cashout;

import android.content.Context;
import android.content.Intent;

import flow.frame.activity.ActivityComponent;
import flow.frame.activity.ComponentActivityDelegate;

import java.util.ArrayList;
import java.util.List;

public class CashOutActivity extends ComponentActivityDelegate {

    public static void start(Context context) {
        Intent intent = createIntent(context, CashOutActivity.class);
        // The NEW_TASK flag lets start be called with a context that is not an Activity, such as
        // the application context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(context, intent);
    }

    @Override
    public final List<ActivityComponent> getComponents() {
        List<ActivityComponent> list = new ArrayList<>();
        list.add(new CashOutPresenter());
        list.add(new CashOutView());
        return list;
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        resolve(CashOutCallback.class).handleActivityResult(requestCode, resultCode, data);
    }
}
