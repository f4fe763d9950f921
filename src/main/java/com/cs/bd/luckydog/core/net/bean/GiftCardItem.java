package com.cs.bd.luckydog.core.net.bean;

import com.google.gson.annotations.SerializedName;

/**
 * An item that credit can be exchanged for: a gift card (type 2) or a cash-out (type 1).
 */
public class GiftCardItem {

    public int id;
    public String name;
    public String price;
    @SerializedName("currency_symbol")
    public String mCurrencySymbol;
    public int stock;
}
