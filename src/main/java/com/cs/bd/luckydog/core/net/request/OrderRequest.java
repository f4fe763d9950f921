package com.cs.bd.luckydog.core.net.request;

import com.cs.bd.luckydog.core.net.bean.OrderData;

/**
 * Orders the items that data names; the server takes their price from the credit and lowers their
 * stock, or answers 10013 when none is left and 10014 when the credit can't pay.
 */
public class OrderRequest extends BaseRequest<Void> {

    private final OrderData data;

    public OrderRequest(OrderData data) {
        this.data = data;
    }

    @Override
    public Void execute() throws Exception {
        return call("/order", data, Void.class);
    }
}
