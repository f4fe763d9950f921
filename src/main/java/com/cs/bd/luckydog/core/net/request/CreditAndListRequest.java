/*
 * Fetches the user's credit and the item list of one type together; the credit request runs first,
 * then the /items call, so if the credit fails the items are never requested, and either failure
 * throws out of execute.
 */
package com.cs.bd.luckydog.core.net.request;

import androidx.core.util.Pair;

import com.cs.bd.luckydog.core.net.bean.CreditInfo;
import com.cs.bd.luckydog.core.net.bean.GiftCardItem;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

/**
 * The user's credit and the items of a type (1 cash-out, 2 gift card), stock or none.
 */
public class CreditAndListRequest extends BaseRequest<Pair<CreditInfo, List<GiftCardItem>>> {

    /**
     * Gson token for List<GiftCardItem>, needed because a generic list type can't be given as a
     * Class; GiftCardExchangeRequest reuses it.
     */
    static final Type ITEMS = new TypeToken<List<GiftCardItem>>() {
    }.getType();

    private final int type;

    public CreditAndListRequest(int type) {
        this.type = type;
    }

    @Override
    public Pair<CreditInfo, List<GiftCardItem>> execute() throws Exception {
        return new Pair<>(new CreditsRequest().execute(), call("/items?type=" + type, null, ITEMS));
    }
}
