package com.cs.bd.luckydog.core.activity.giftcard;

import android.content.Context;

import com.cs.bd.luckydog.core.activity.base.BaseContract;
import com.cs.bd.luckydog.core.net.bean.ExchangeParams;
import com.cs.bd.luckydog.core.net.bean.GiftCardItem;
import com.cs.bd.luckydog.core.net.bean.RecoveryTime;

import flow.frame.util.callback.Callback;

/**
 * What the gift card page asks of its presenter.
 */
interface GiftCardDataSource extends BaseContract {

    /**
     * Loads the credit and the card list and shows them.
     */
    void loadData();

    /**
     * Uploads the attachment, checks the stock again and orders the card; callback is called once
     * the order succeeded.
     */
    void redeem(Context context, GiftCardItem gift, ExchangeParams exchangeParams, Callback<Void> callback);

    /**
     * Loads how long until the stock recovers.
     */
    void loadRecoveryInfo(Callback<RecoveryTime> callback);
}
