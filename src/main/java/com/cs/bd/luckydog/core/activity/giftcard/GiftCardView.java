/*
 * Contract between the presenter and the activity for the gift card screen: showing credit and the
 * card list, and receiving activity results.
 */
package com.cs.bd.luckydog.core.activity.giftcard;

import android.content.Intent;

import com.cs.bd.luckydog.core.activity.base.BaseView;
import com.cs.bd.luckydog.core.net.bean.CreditInfo;
import com.cs.bd.luckydog.core.net.bean.GiftCardItem;

import java.util.List;

interface GiftCardView extends BaseView {

    void showGiftCards(List<GiftCardItem> gifts);

    void showCredit(CreditInfo creditInfo);

    void onActivityResult(int requestCode, int resultCode, Intent data);

}
