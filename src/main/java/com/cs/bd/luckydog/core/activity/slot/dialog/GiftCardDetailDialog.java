package com.cs.bd.luckydog.core.activity.slot.dialog;

import android.os.Bundle;
import android.widget.TextView;

import com.cs.bd.luckydog.core.R;
import com.cs.bd.luckydog.core.net.bean.GiftCardItem;
import com.cs.bd.luckydog.core.widget.CountDownTextView;

import flow.frame.activity.ActivityDelegate;
import flow.frame.activity.BaseDialog;
import flow.frame.util.callback.Callback;

/**
 * Shows a gift card, its price and the user's points. Its redeem button calls onRedeemCallback;
 * while the card has no stock the button is off and counts down the recovery time, and comes on
 * when the countdown ends.
 */
public class GiftCardDetailDialog extends BaseDialog {

    /**
     * Called when the redeem button is tapped.
     */
    public Callback<Void> onRedeemCallback;

    /**
     * Called when the dialog closes.
     */
    public Callback<Void> onDismissCallback;

    /**
     * Set once this card was ordered: the redeem button then no longer calls onRedeemCallback.
     */
    public boolean redeemSucceeded;

    private final GiftCardItem item;

    private final int points;

    private final long recoveryTime;

    /**
     * pageNumber is the card's one-based position in the list, which the page tracks.
     */
    public GiftCardDetailDialog(ActivityDelegate delegate, GiftCardItem item, String pageNumber, int points,
            long recoveryTime) {
        super(delegate, 0);
        this.item = item;
        this.points = points;
        this.recoveryTime = recoveryTime;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.luckydog_dialog_gift_card_detail);
        ((TextView) findViewById(R.id.tv_title)).setText(item.name);
        ((TextView) findViewById(R.id.tv_price)).setText(getContext().getString(
                R.string.luckydog_gift_card_detail_price, item.mCurrencySymbol + item.price));
        ((TextView) findViewById(R.id.tv_points)).setText(getContext().getString(
                R.string.luckydog_gift_card_detail_points, points));
        final CountDownTextView redeemButton = findViewById(R.id.btn_redeem);
        redeemButton.setOnClickListener(v -> {
            if (!redeemSucceeded && onRedeemCallback != null) {
                onRedeemCallback.onCall(null);
            }
        });
        if (item.stock <= 0) {
            redeemButton.setEnabled(false);
            redeemButton.setCompleteCallback(o -> {
                redeemButton.setEnabled(true);
                redeemButton.setText(R.string.luckydog_gift_card_redeem);
            });
            redeemButton.start(recoveryTime);
        }
        setOnDismissListener(dialog -> {
            redeemButton.reset();
            if (onDismissCallback != null) {
                onDismissCallback.onCall(null);
            }
        });
    }
}
