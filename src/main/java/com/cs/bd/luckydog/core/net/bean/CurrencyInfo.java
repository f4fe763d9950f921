package com.cs.bd.luckydog.core.net.bean;

import flow.frame.util.JsonEntity;

/**
 * The user's currency and its rate. It travels between processes as its JSON.
 */
public class CurrencyInfo extends JsonEntity {

    public String currency;
    public float rate;
}
