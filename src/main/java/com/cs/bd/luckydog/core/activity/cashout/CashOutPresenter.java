/*
 * Loads data for the cash-out screen and submits orders through the inherited execute, which takes
 * a request, a success callback and an error handler. The handler is null except in
 * loadCashOutItems. Each resume refreshes the price shown. A submission is a chain: the attachment
 * is uploaded, then UploadCallback places the order, then SubmitFeedbackCallback shows the inform
 * dialog, and confirming that dialog calls refreshPrice again.
 */
package com.cs.bd.luckydog.core.activity.cashout;

import android.content.Context;
import android.text.TextUtils;

import androidx.core.util.Pair;

import com.cs.bd.luckydog.core.LuckyDogManager;
import com.cs.bd.luckydog.core.activity.base.BasePresenter;
import com.cs.bd.luckydog.core.net.bean.CreditInfo;
import com.cs.bd.luckydog.core.net.bean.ExchangeParams;
import com.cs.bd.luckydog.core.net.bean.GiftCardItem;
import com.cs.bd.luckydog.core.net.bean.RecoveryTime;
import com.cs.bd.luckydog.core.net.request.CreditAndListRequest;
import com.cs.bd.luckydog.core.net.request.GiftCardExchangeRequest;
import com.cs.bd.luckydog.core.net.request.RecoveryTimeRequest;
import com.cs.bd.luckydog.core.net.request.UploadRequest;
import com.cs.bd.luckydog.core.util.DogLogger;

import flow.frame.util.ListHelper;
import flow.frame.util.callback.Callback;

import java.util.ArrayList;
import java.util.List;

public final class CashOutPresenter extends BasePresenter implements CashOutContract {

    @Override
    public final void onResume() {
        super.onResume();
        // Runs on every resume, so the balance and price are reloaded each time the screen returns
        // to the foreground.
        refreshPrice();
    }

    @Override
    public final void refreshPrice() {
        // The response is a Pair of credit info and item list. Only the first item's price is
        // shown (none without an item), and errors get no handler here.
        execute(new CreditAndListRequest(1),
                o -> {
                    Pair pair = (Pair) o;
                    GiftCardItem giftCardItem = (GiftCardItem) ListHelper.first((List) pair.second);
                    getComponent(CashOutCallback.class).showPrice((CreditInfo) pair.first,
                            giftCardItem != null ? giftCardItem.price : null);
                }, null);
    }

    @Override
    public final void loadCashOutItems(Callback<List<GiftCardItem>> callback) {
        // ErrorRetryHandler turns server error 10013 into a recovery-time countdown. The list goes
        // to the callback unchanged, and CashOutView.checkStock treats a null or empty list as out
        // of stock.
        execute(new GiftCardExchangeRequest(1), o -> callback.onCall((List) o), new ErrorRetryHandler(this));
    }

    @Override
    public final void submitCashOut(Context context, GiftCardItem giftCardItem, ExchangeParams exchangeParams) {
        String apiKey = LuckyDogManager.getInstance().params.mApiKeyForUpload;
        String apiSecret = LuckyDogManager.getInstance().params.mApiSecretForUpload;
        // Without upload credentials nothing is uploaded or ordered, and the user sees no message;
        // only a warning is logged.
        if (TextUtils.isEmpty(apiKey) || TextUtils.isEmpty(apiSecret)) {
            DogLogger.warn("CashOutDataFun","apiKey或者apiSecret为空，请检查初始化参数");
            return;
        }
        // A fresh list per submission. UploadCallback appends the uploaded URL and sends the list
        // as the order's attachmentUrls.
        List<String> list = new ArrayList<>();
        // The one attachment of exchangeParams is uploaded.
        execute(new UploadRequest(ListHelper.toList(exchangeParams.attachment)), new UploadCallback(this, list, context, exchangeParams, giftCardItem), null);
    }

    @Override
    public final void loadRecoveryTime(Callback<RecoveryTime> callback) {
        // Used when the item is missing or out of stock. RecoveryCallback ignores a null result.
        execute(new RecoveryTimeRequest(), o -> callback.onCall((RecoveryTime) o), null);
    }

}
