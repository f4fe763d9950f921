package com.cs.bd.luckydog.core.net.bean;

import flow.frame.util.JsonEntity;

/**
 * The user's credit. It travels between processes as its JSON.
 */
public class CreditInfo extends JsonEntity {

    public String cash;
    public String currency;
    public int point;
}
