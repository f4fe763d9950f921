/*
 * Supplies the gift card screen's data and runs redemption as a chain of requests. loadData
 * fetches credit and the card list together and pushes both into the GiftCardView component; it
 * runs on every resume and after each completed order. redeem uploads the attachment, re-fetches
 * the card list to check the chosen card's stock, then places the order. Each step starts inside
 * the previous step's callback, and a failed check stops the chain without calling the caller's
 * callback.
 */
package com.cs.bd.luckydog.core.activity.giftcard;

import android.content.Context;
import android.text.TextUtils;

import androidx.core.util.Pair;

import com.cs.bd.luckydog.core.LuckyDogManager;
import com.cs.bd.luckydog.core.R;
import com.cs.bd.luckydog.core.activity.base.BasePresenter;
import com.cs.bd.luckydog.core.net.request.CreditAndListRequest;
import com.cs.bd.luckydog.core.net.request.GiftCardExchangeRequest;
import com.cs.bd.luckydog.core.net.request.OrderRequest;
import com.cs.bd.luckydog.core.net.request.RecoveryTimeRequest;
import com.cs.bd.luckydog.core.net.request.UploadRequest;
import com.cs.bd.luckydog.core.net.bean.CreditInfo;
import com.cs.bd.luckydog.core.net.bean.ExchangeParams;
import com.cs.bd.luckydog.core.net.bean.GiftCardItem;
import com.cs.bd.luckydog.core.net.bean.OrderData;
import com.cs.bd.luckydog.core.net.bean.RecoveryTime;
import com.cs.bd.luckydog.core.net.bean.UploadResult;
import com.cs.bd.luckydog.core.util.DogLogger;

import flow.frame.util.ListHelper;
import flow.frame.util.ToastHelper;
import flow.frame.util.callback.Callback;

import java.util.ArrayList;
import java.util.List;

public final class GiftCardPresenter extends BasePresenter implements GiftCardDataSource {

    @Override
    public void onResume() {
        super.onResume();
        // Reloading on every resume refreshes the screen when the user returns to it.
        loadData();
    }

    @Override
    public void loadData() {
        // The view is resolved once, before the request starts, and captured by the callback.
        GiftCardView view = getComponent(GiftCardView.class);
        execute(new CreditAndListRequest(2), new Callback<Pair<CreditInfo,
                List<GiftCardItem>>>() {

            @Override
            public void onCall(Pair<CreditInfo, List<GiftCardItem>> resp) {
                // resp.first is the credit info and resp.second the list; showGiftCards needs that
                // list to be non-null.
                view.showCredit(resp.first);
                view.showGiftCards(resp.second);
            }
        }, null);
    }

    @Override
    public void redeem(Context context, GiftCardItem gift, ExchangeParams exchangeParams,
            Callback<Void> callback) {
        String apiKey = LuckyDogManager.getInstance().params.mApiKeyForUpload;
        String apiSecret = LuckyDogManager.getInstance().params.mApiSecretForUpload;
        // Upload needs both credentials. If either is empty, redeem stops after a warning, with no
        // toast and no callback, so the caller's dialogs stay as they are.
        if (TextUtils.isEmpty(apiKey) || TextUtils.isEmpty(apiSecret)) {
            DogLogger
                    .warn("GiftCardDataFun", "apiKey或者apiSecret为空，请检查初始化参数");
            return;
        }
        // Collects the uploaded attachment URL for the order; it is final so the nested callbacks
        // can capture it.
        final List<String> urls = new ArrayList<>();
        execute(new UploadRequest(ListHelper.toList(exchangeParams.attachment)),
                new Callback<UploadResult>() {
                    @Override
                    public void onCall(UploadResult uploadResult) {
                        // A missing result or an empty URL ends the redeem with a failure toast.
                        if (uploadResult == null || TextUtils
                                .isEmpty(uploadResult.url)) {
                            ToastHelper.show(context, R.string.luckydog_opinion_submit_fail);
                            return;
                        }
                        //上传后返回的Url链接地址
                        DogLogger.debug("GiftCardDataFun", "uploadResp.getUrl() = "
                                + uploadResult.url);
                        urls.add(uploadResult.url);
                        final OrderData orderData = new OrderData();
                        orderData.account = exchangeParams.account;
                        orderData.giftId = gift.id;
                        orderData.token = "token";
                        orderData.type = 2;
                        orderData.contact = exchangeParams.contact;
                        orderData.note = exchangeParams.note;
                        orderData.attachmentUrls = urls;
                        // The order is built first but sent only after this fresh list confirms
                        // that the card is still in stock.
                        execute(new GiftCardExchangeRequest(2),
                                new Callback<List<GiftCardItem>>() {
                                    @Override
                                    public void onCall(List<GiftCardItem> giftCardItems) {
                                        GiftCardItem giftCardItem = null;
                                        for (int i = 0; i < ListHelper.size(giftCardItems); i++) {
                                            // The loop has no break, so if the id appears twice
                                            // the later entry is used.
                                            if (giftCardItems.get(i).id == gift.id) {
                                                giftCardItem = giftCardItems.get(i);
                                            }
                                        }
                                        // A card missing from the list ends the chain with no
                                        // message and no callback.
                                        if (giftCardItem != null) {
                                            // Stock is checked against the freshly fetched list,
                                            // not the item the user clicked. A card that sold out
                                            // in the meantime shows the unable toast instead of
                                            // being ordered.
                                            if (giftCardItem.stock <= 0) {
                                                ToastHelper.show(context,
                                                        R.string.luckydog_gift_card_detail_unable);
                                                return;
                                            }
                                            execute(new OrderRequest(orderData), new Callback<Void>() {
                                                @Override
                                                public void onCall(Void t) {
                                                    // Reloads through the GiftCardDataSource component,
                                                    // then tells the caller, whose callback opens the
                                                    // inform dialog.
                                                    getComponent(GiftCardDataSource.class).loadData();
                                                    if (callback != null) {
                                                        callback.onCall(null);
                                                    }
                                                }
                                            }, null);
                                        }
                                    }
                                }, null
                        );
                    }
                }, null
        );
    }

    @Override
    public void loadRecoveryInfo(final Callback<RecoveryTime> callback) {
        execute(new RecoveryTimeRequest(), new Callback<RecoveryTime>() {
            @Override
            public void onCall(RecoveryTime recoveryTime) {
                // Passes the result straight through, including null; callback must be non-null.
                callback.onCall(recoveryTime);
            }
        }, null);
    }
}
