/*
 * Shows the user's cash balance against the price of the first cash-out item and drives the
 * cash-out button. Once showPrice finds the balance reaches the price, checkStock asks the
 * presenter for items. Positive stock enables the button. No items or zero stock fetch a recovery
 * time, which disables the button and starts its countdown, and the end of the countdown
 * re-enables it. A click re-checks stock and opens RedeemDialog, whose submit returns to the
 * presenter through RedeemCallback.
 */
package com.cs.bd.luckydog.core.activity.cashout;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.cs.bd.luckydog.core.R;
import com.cs.bd.luckydog.core.activity.base.BaseFragment;
import com.cs.bd.luckydog.core.activity.slot.dialog.InformDialog;
import com.cs.bd.luckydog.core.activity.slot.dialog.RedeemDialog;
import com.cs.bd.luckydog.core.net.bean.CreditInfo;
import com.cs.bd.luckydog.core.net.bean.GiftCardItem;
import com.cs.bd.luckydog.core.net.bean.RecoveryTime;
import com.cs.bd.luckydog.core.statistic.Tracker;
import com.cs.bd.luckydog.core.widget.CountDownTextView;
import com.cs.bd.luckydog.core.widget.ProgressView;
import com.cs.bd.luckydog.core.widget.TopBar;

import flow.frame.util.ListHelper;

/**
 * 现金兑换提现界面
 */
public final class CashOutView extends BaseFragment
        implements View.OnClickListener, CashOutCallback {

    private ProgressView progressView;

    private TextView progressText;

    private TextView contentText;

    private CountDownTextView countDownButton;

    private RedeemDialog redeemDialog;

    /**
     * Loaded once in onCreate and shown while the recovery countdown runs.
     */
    private String unableText;

    /**
     * Currency and price joined by a space, for example "USD 5". It stays null until showPrice
     * succeeds and is highlighted in both tip messages.
     */
    private String priceText;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLayout(R.layout.activity_cash_out);
        progressView = findView(R.id.progress);
        progressText = findView(R.id.tv_progress);
        TopBar topBar = findView(R.id.topBar);
        topBar.setReturnBtnClickListener(view -> host.activity.finish());
        Context context = host.context;
        unableText = context.getText(R.string.luckydog_gift_card_detail_unable).toString();
        countDownButton = findView(R.id.iv_btn);
        countDownButton.reset();
        countDownButton.setOnClickListener(this);
        // When the countdown ends, the tip is highlighted with priceText, so showPrice must
        // already have set it.
        countDownButton.setCompleteCallback(o -> {
            countDownButton.setEnabled(true);
            countDownButton.setText(R.string.luckydog_cash_out_btn);
            showHighlightedText(R.string.luckydog_cash_out_tips, priceText);
        });
        countDownButton.setEnabled(false);
        progressView.setProgress(0, 100);
        progressText.setText("0.0");
        contentText = findView(R.id.tv_content);
        Tracker.uploadCashOutShow(host.activity);
    }

    @Override
    public final void showPrice(CreditInfo creditInfo, String price) {
        // Without credit info or a price nothing changes, and the button keeps its current state.
        if (creditInfo == null || price == null || TextUtils.isEmpty(price)) {
            return;
        }
        String cash = creditInfo.cash;
        final String currency = creditInfo.currency;
        priceText = currency + " " + price;
        // For example, cash "3.5" against price "5" fills 3.5 of 5 and shows the introduce text.
        // Cash "5" reaches the price and triggers a stock check without opening a dialog.
        final float cashValue = Float.parseFloat(cash);
        final float priceValue = Float.parseFloat(price);
        progressView.setProgress(cashValue, priceValue);
        progressText.setText(currency + " " + cash);
        if (cashValue >= priceValue) {
            checkStock(false);
        } else {
            countDownButton.setEnabled(false);
            showHighlightedText(R.string.luckydog_cash_out_introduce, priceText);
        }
    }

    private void showHighlightedText(int resId, String target) {
        String source = host.context.getString(resId, target);
        SpannableStringBuilder builder = new SpannableStringBuilder(source);
        ForegroundColorSpan span = new ForegroundColorSpan(Color.RED);
        // The red span starts at the first occurrence of the target's first character in the
        // formatted text and covers target.length() characters; for example, "USD 5" is coloured
        // from the first 'U' for 5 characters.
        int index = source.indexOf(target.charAt(0));
        builder.setSpan(span, index, index + target.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        contentText.setText(builder);
    }

    @Override
    public final void onClick(View v) {
        if (v == countDownButton) {
            // A click always queries stock again, so the dialog opens only if the item is still in
            // stock at that moment.
            checkStock(true);
            Tracker.uploadCashOutClick(host.activity);
        }
    }

    @Override
    public final void showInformDialog() {
        InformDialog informDialog = new InformDialog(host);
        informDialog.onConfirmCallback = o -> getComponent(CashOutContract.class).refreshPrice();
        informDialog.show();
        // Shown after the order request succeeds, and closes the redeem dialog that checkStock
        // opened.
        redeemDialog.dismiss();
    }

    @Override
    public final void handleActivityResult(int requestCode, int resultCode, Intent data) {
        if (redeemDialog != null && redeemDialog.isShowing()) {
            redeemDialog.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * isClick separates the automatic check from showPrice, which only updates the button and
     * text, from a user click, which also opens the redeem dialog.
     */
    private void checkStock(boolean isClick) {
        getComponent(CashOutContract.class).loadCashOutItems(t -> {
            if (t == null || t.size() == 0) {
                getComponent(CashOutContract.class).loadRecoveryTime(new RecoveryCallback(this));
                return;
            }
            GiftCardItem giftCardItem = ListHelper.first(t);
            if (giftCardItem.stock > 0) {
                countDownButton.setEnabled(true);
                countDownButton.setText(R.string.luckydog_cash_out_btn);
                showHighlightedText(R.string.luckydog_cash_out_tips, priceText);
                if (isClick) {
                    // A new dialog is made for each click and holds the first item, so
                    // RedeemCallback submits that item.
                    redeemDialog = new RedeemDialog(host, "2");
                    redeemDialog.onSubmitCallback = new RedeemCallback(this, giftCardItem);
                    redeemDialog.show();
                }
            } else {
                getComponent(CashOutContract.class).loadRecoveryTime(new RecoveryCallback(this));
            }
        });
    }

    @Override
    public final void showRecoveryTime(RecoveryTime recoveryTime) {
        countDownButton.setEnabled(false);
        countDownButton.start(recoveryTime.recovery_time);
        contentText.setText(unableText);
    }

}
