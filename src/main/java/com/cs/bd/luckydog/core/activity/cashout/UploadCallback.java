/*
 * Second step of a cash-out submission. It takes the attachment upload result and adds its URL to
 * the list shared with submitCashOut. It then builds an OrderData from the dialog's ExchangeParams
 * and the chosen item and sends it as an order request, whose success goes to
 * SubmitFeedbackCallback. A missing result or empty URL shows a failure toast and ends the chain.
 */
package com.cs.bd.luckydog.core.activity.cashout;

import android.content.Context;
import android.text.TextUtils;

import com.cs.bd.luckydog.core.R;
import com.cs.bd.luckydog.core.net.bean.ExchangeParams;
import com.cs.bd.luckydog.core.net.bean.GiftCardItem;
import com.cs.bd.luckydog.core.net.bean.OrderData;
import com.cs.bd.luckydog.core.net.bean.UploadResult;
import com.cs.bd.luckydog.core.net.request.OrderRequest;
import com.cs.bd.luckydog.core.util.DogLogger;

import flow.frame.util.ToastHelper;
import flow.frame.util.callback.Callback;

import java.util.List;

final class UploadCallback implements Callback {

    final CashOutPresenter presenter;

    /**
     * Created empty by submitCashOut; after one upload it holds only the URL sent as
     * attachmentUrls.
     */
    final List list;

    final Context context;

    final ExchangeParams params;

    final GiftCardItem item;

    UploadCallback(CashOutPresenter presenter, List list, Context context, ExchangeParams params, GiftCardItem item) {
        this.presenter = presenter;
        this.list = list;
        this.context = context;
        this.params = params;
        this.item = item;
    }

    @Override
    public final void onCall(Object t) {
        UploadResult uploadResult = (UploadResult) t;
        if (uploadResult == null || TextUtils.isEmpty(uploadResult.url)) {
            ToastHelper.show(context, R.string.luckydog_opinion_submit_fail);
            return;
        }
        DogLogger.debug("CashOutDataFun","uploadResp.getUrl() = " + uploadResult.url);
        list.add(uploadResult.url);
        OrderData data = new OrderData();
        data.account = params.account;
        data.giftId = item.id;
        data.type = 1;
        // Every order covers exactly one cash-out item (type 1).
        data.count = 1;
        data.contact = params.contact;
        data.note = params.note;
        // The list object itself goes into the order, not a copy.
        data.attachmentUrls = list;
        presenter.execute(new OrderRequest(data), new SubmitFeedbackCallback(this), null);
    }
}
