/*
 * Links RedeemDialog's submit to the presenter. The dialog's result, cast to ExchangeParams, is
 * submitted with the item captured when the dialog opened, using the view's host context.
 */
package com.cs.bd.luckydog.core.activity.cashout;

import com.cs.bd.luckydog.core.net.bean.ExchangeParams;
import com.cs.bd.luckydog.core.net.bean.GiftCardItem;

import flow.frame.util.callback.Callback;

final class RedeemCallback implements Callback {

    final CashOutView view;

    final GiftCardItem item;

    RedeemCallback(CashOutView view, GiftCardItem item) {
        this.view = view;
        this.item = item;
    }

    @Override
    public final void onCall(Object o) {
        view.getComponent(CashOutContract.class).submitCashOut(view.host.context, item, (ExchangeParams) o);
    }
}
