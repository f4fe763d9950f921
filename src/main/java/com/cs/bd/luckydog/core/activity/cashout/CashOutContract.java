/*
 * Presenter-side operations of the cash-out screen. Each takes its inputs from the view and
 * answers either through the given Callback or through the view's CashOutCallback methods.
 */
package com.cs.bd.luckydog.core.activity.cashout;

import android.content.Context;

import com.cs.bd.luckydog.core.activity.base.BaseContract;
import com.cs.bd.luckydog.core.net.bean.ExchangeParams;
import com.cs.bd.luckydog.core.net.bean.GiftCardItem;
import com.cs.bd.luckydog.core.net.bean.RecoveryTime;

import flow.frame.util.callback.Callback;

import java.util.List;

/**
 * Presenter operations that CashOutView looks up through getComponent(CashOutContract.class).
 */
interface CashOutContract extends BaseContract {

    void refreshPrice();

    void loadCashOutItems(Callback<List<GiftCardItem>> callback);

    /**
     * The context is used only for the failure toast if the upload returns no URL.
     */
    void submitCashOut(Context context, GiftCardItem giftCardItem, ExchangeParams exchangeParams);

    void loadRecoveryTime(Callback<RecoveryTime> callback);

}
