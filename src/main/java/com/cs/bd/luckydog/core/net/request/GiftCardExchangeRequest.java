package com.cs.bd.luckydog.core.net.request;

import com.cs.bd.luckydog.core.net.bean.GiftCardItem;

import java.util.List;

/**
 * The items of a type (1 cash-out, 2 gift card) that can be exchanged now; the server answers
 * 10013 when none of them has stock left.
 */
public class GiftCardExchangeRequest extends BaseRequest<List<GiftCardItem>> {

    private final int type;

    public GiftCardExchangeRequest(int type) {
        this.type = type;
    }

    @Override
    public List<GiftCardItem> execute() throws Exception {
        return call("/exchange?type=" + type, null, CreditAndListRequest.ITEMS);
    }
}
