package com.cs.bd.luckydog.core.net.bean;

import java.util.List;

/**
 * An order for count items; type is the request type (1 cash-out, 2 gift card).
 */
public class OrderData {

    public String account;
    public int giftId;
    public String token;
    public int type;
    public int count = 1;
    public String contact;
    public String note;
    public List<String> attachmentUrls;
}
