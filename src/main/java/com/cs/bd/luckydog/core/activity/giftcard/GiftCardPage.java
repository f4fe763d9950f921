/*
 * Renders the gift card screen and drives redemption through chained dialogs. Clicking a card in
 * the two-column grid opens a detail dialog, and redeeming there opens a redeem dialog. Its
 * submission goes to the GiftCardDataSource component, and on success an inform dialog confirms
 * and triggers a reload. The presenter pushes credit and the card list in through showCredit and
 * showGiftCards. The points and the last known recovery time are kept in fields and handed to each
 * new detail dialog.
 */
package com.cs.bd.luckydog.core.activity.giftcard;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.cs.bd.luckydog.core.R;
import com.cs.bd.luckydog.core.activity.base.BaseFragment;
import com.cs.bd.luckydog.core.activity.slot.dialog.GiftCardDetailDialog;
import com.cs.bd.luckydog.core.activity.slot.dialog.InformDialog;
import com.cs.bd.luckydog.core.activity.slot.dialog.RedeemDialog;
import com.cs.bd.luckydog.core.net.bean.CreditInfo;
import com.cs.bd.luckydog.core.net.bean.ExchangeParams;
import com.cs.bd.luckydog.core.net.bean.GiftCardItem;
import com.cs.bd.luckydog.core.net.bean.RecoveryTime;
import com.cs.bd.luckydog.core.statistic.Tracker;
import com.cs.bd.luckydog.core.widget.CreditBar;
import com.cs.bd.luckydog.core.widget.DividerDecoration;
import com.cs.bd.luckydog.core.widget.TopBar;

import flow.frame.adapter.BaseRecyclerAdapter;
import flow.frame.util.callback.Callback;

import java.util.List;

public final class GiftCardPage extends BaseFragment implements GiftCardView {

    private CreditBar mCreditBar;
    private GiftCardAdapter mAdapter;
    /**
     * Points from the latest non-null credit info. The value is zero until showCredit first
     * supplies one, and it is read when a detail dialog is built.
     */
    private int mPoints;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLayout(R.layout.activity_gift_card);
        TopBar topBar = findView(R.id.topBar);
        topBar.setReturnBtnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The top bar's back button finishes the whole hosting activity.
                host.activity.finish();
            }
        });
        mCreditBar = findView(R.id.creditBar);

        RecyclerView recyclerView = findView(R.id.recyclerView_gift_card);
        // Two columns, with one divider decoration added per orientation using the same drawable.
        recyclerView.setLayoutManager(new GridLayoutManager(host.context, 2));
        recyclerView.addItemDecoration(new DividerDecoration(host.context, OrientationHelper.HORIZONTAL,
                R.drawable.divide_shape));
        recyclerView.addItemDecoration(new DividerDecoration(host.context, OrientationHelper.VERTICAL,
                R.drawable.divide_shape));
        // Tells the RecyclerView that adapter changes do not change its own size, so it can skip
        // resizing itself on updates.
        recyclerView.setHasFixedSize(true);
        mAdapter = new GiftCardAdapter(host.context);
        mAdapter.onItemClickListener = new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                final GiftCardItem giftCardItem = mAdapter.getItem(position);
                // One-based position used for tracking and for the detail dialog, so the first
                // card (position 0) is "1".
                final String pageNumber = String.valueOf(position + 1);
                // 库存不足时先查询恢复时间再展示详情
                if (giftCardItem.stock <= 0) {
                    // The dialog is built only inside this callback, after the request answers. A
                    // null result leaves mRecoveryTime at its previous value, which is zero if no
                    // lookup ever returned one.
                    getComponent(GiftCardDataSource.class).loadRecoveryInfo(new Callback<RecoveryTime>() {
                        @Override
                        public void onCall(RecoveryTime recoveryTime) {
                            if (recoveryTime != null) {
                                mRecoveryTime = recoveryTime.recovery_time;
                            }
                            // Mirrors the in-stock path below step for step, so any edit to the
                            // dialog chain has to be made in both places.
                            mGiftCardDetailDialog = new GiftCardDetailDialog(host, giftCardItem,
                                    pageNumber, mPoints, mRecoveryTime);
                            mGiftCardDetailDialog.onRedeemCallback = new Callback<Void>() {
                                @Override
                                public void onCall(Void aVoid) {
                                    mRedeemDialog = new RedeemDialog(host, "1");
                                    mRedeemDialog.onSubmitCallback = new Callback<ExchangeParams>() {
                                        @Override
                                        public void onCall(ExchangeParams exchangeParams) {
                                            // This success callback runs only when the data source
                                            // completes the upload, stock check and order. Nothing
                                            // here dismisses the redeem dialog on failure.
                                            getComponent(GiftCardDataSource.class).redeem(host.context,
                                                    giftCardItem,
                                                    exchangeParams, new Callback<Void>() {
                                                        @Override
                                                        public void onCall(Void aVoid) {
                                                            final InformDialog informDialog = new InformDialog(
                                                                    host);
                                                            informDialog.onConfirmCallback = new Callback<Void>() {
                                                                @Override
                                                                public void onCall(Void aVoid) {
                                                                    getComponent(GiftCardDataSource.class)
                                                                            .loadData();
                                                                    // Reads the field when called, so it dismisses
                                                                    // whichever detail dialog was created most recently.
                                                                    mGiftCardDetailDialog.dismiss();
                                                                }
                                                            };
                                                            // Set before the inform dialog shows, so the detail
                                                            // dialog already carries the flag when the confirm
                                                            // callback dismisses it.
                                                            mGiftCardDetailDialog.redeemSucceeded = true;
                                                            informDialog.show();
                                                            mRedeemDialog.dismiss();
                                                        }
                                                    }
                                            );
                                        }
                                    };
                                    mRedeemDialog.show();
                                }
                            };
                            mGiftCardDetailDialog.onDismissCallback = new Callback<Void>() {
                                @Override
                                public void onCall(Void aVoid) {
                                    //刷新礼品卡数据
                                    if (mRecoveryTime != 0) {
                                        // Because mRecoveryTime persists across clicks, any
                                        // non-zero value seen earlier makes every later dismissal
                                        // reload.
                                        getComponent(GiftCardDataSource.class).loadData();
                                    }
                                }
                            };
                            mGiftCardDetailDialog.show();
                            Tracker.onGiftCardDetailShow(host.activity, pageNumber);
                        }
                    });
                    // Returning here keeps the in-stock path from also opening a dialog while the
                    // recovery request is pending.
                    return;
                }
                // In-stock cards open the detail dialog at once, using whatever recovery time an
                // earlier lookup stored.
                mGiftCardDetailDialog = new GiftCardDetailDialog(host, giftCardItem, pageNumber,
                        mPoints, mRecoveryTime);
                mGiftCardDetailDialog.onRedeemCallback = new Callback<Void>() {
                    @Override
                    public void onCall(Void aVoid) {
                        mRedeemDialog = new RedeemDialog(host, "1");
                        mRedeemDialog.onSubmitCallback = new Callback<ExchangeParams>() {
                            @Override
                            public void onCall(ExchangeParams exchangeParams) {
                                getComponent(GiftCardDataSource.class).redeem(host.context, giftCardItem,
                                        exchangeParams, new Callback<Void>() {
                                            @Override
                                            public void onCall(Void aVoid) {
                                                final InformDialog informDialog = new InformDialog(
                                                        host);
                                                informDialog.onConfirmCallback = new Callback<Void>() {
                                                    @Override
                                                    public void onCall(Void aVoid) {
                                                        getComponent(GiftCardDataSource.class).loadData();
                                                        mGiftCardDetailDialog.dismiss();
                                                    }
                                                };
                                                mGiftCardDetailDialog.redeemSucceeded = true;
                                                informDialog.show();
                                                mRedeemDialog.dismiss();
                                            }
                                        }
                                );
                            }
                        };
                        mRedeemDialog.show();
                    }
                };
                mGiftCardDetailDialog.onDismissCallback = new Callback<Void>() {
                    @Override
                    public void onCall(Void aVoid) {
                        //刷新礼品卡数据
                        if (mRecoveryTime != 0) {
                            getComponent(GiftCardDataSource.class).loadData();
                        }
                    }
                };
                mGiftCardDetailDialog.show();
                Tracker.onGiftCardDetailShow(host.activity, pageNumber);
            }
        };
        recyclerView.setAdapter(mAdapter);
        // Counted once per onCreate, separately from the per-card show events in showGiftCards.
        Tracker.onGiftCardPageShow(host.activity);
    }

    @Override
    public void showGiftCards(List<GiftCardItem> gifts) {
        // Replaces the adapter's data and redraws every cell. gifts must be non-null because its
        // size drives the tracking loop.
        mAdapter.setData(gifts);
        mAdapter.notifyDataSetChanged();
        for (int i = 0; i < gifts.size(); i++) {
            // One show event per card, numbered from 1 like pageNumber in the click handler.
            Tracker.onGiftCardItemShow(host.activity, String.valueOf(i + 1));
        }
    }

    @Override
    public void showCredit(CreditInfo creditInfo) {
        // A null credit is ignored, which keeps the previous points and bar contents.
        if (creditInfo != null) {
            mPoints = creditInfo.point;
            mCreditBar.setCredit(creditInfo);
        }
    }

    /**
     * Shared between the nested callbacks and onActivityResult. Each card click replaces the
     * detail dialog, and each redeem tap replaces the redeem dialog.
     */
    GiftCardDetailDialog mGiftCardDetailDialog;
    RedeemDialog mRedeemDialog;
    /**
     * Last recovery time a lookup returned, kept across clicks. Only a non-zero value makes a
     * dismissed detail dialog reload the data.
     */
    long mRecoveryTime;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A result is dropped unless a redeem dialog exists and is showing.
        if (mRedeemDialog != null && mRedeemDialog.isShowing()) {
            mRedeemDialog.onActivityResult(requestCode, resultCode, data);
        }
    }
}
