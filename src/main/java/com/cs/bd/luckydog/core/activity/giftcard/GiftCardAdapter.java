/*
 * Binds gift card items into grid cells that all share one layout. Each cell shows the card's
 * name, its stock followed by a reminder string, and its price prefixed by its currency symbol.
 */
package com.cs.bd.luckydog.core.activity.giftcard;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.cs.bd.luckydog.core.R;
import com.cs.bd.luckydog.core.net.bean.GiftCardItem;

import flow.frame.adapter.BaseRecyclerAdapter;
import flow.frame.adapter.SimpleViewHolder;

public final class GiftCardAdapter extends BaseRecyclerAdapter<GiftCardItem> {

    /**
     * Loaded once in the constructor from resources and appended after every stock count.
     */
    private String remindText;

    public GiftCardAdapter(Context context) {
        remindText = context.getResources().getString(R.string.luckydog_gift_card_remind);
    }

    @Override
    public int getItemViewType(int position) {
        // Every row uses the same item layout, so a single view type of zero is enough.
        return 0;
    }

    @Override
    public void onBindItem(SimpleViewHolder holder, GiftCardItem gift, int position) {

        ImageView icon = holder.getView(R.id.iv_icon);
        TextView name = holder.getView(R.id.tv_title);
        TextView number = holder.getView(R.id.tv_number);
        TextView price = holder.getView(R.id.tv_price);
        icon.setImageResource(R.drawable.amzon_card);
        name.setText(gift.name);
        // A stock of 3 shows as "3 " followed by the reminder text.
        number.setText(gift.stock + " " + remindText);
        price.setText(gift.mCurrencySymbol + gift.price);
    }

    @Override
    public SimpleViewHolder createHolder(LayoutInflater inflater, ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_gift_card, parent, false);
        return new SimpleViewHolder(v);
    }
}
