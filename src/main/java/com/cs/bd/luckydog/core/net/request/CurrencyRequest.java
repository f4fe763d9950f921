/*
 * Fetches the user's currency and its rate from /currency with no body, parsed as CurrencyInfo.
 */
package com.cs.bd.luckydog.core.net.request;

import com.cs.bd.luckydog.core.net.bean.CurrencyInfo;

/**
 * The user's currency and its rate.
 */
public class CurrencyRequest extends BaseRequest<CurrencyInfo> {

    @Override
    public CurrencyInfo execute() throws Exception {
        return call("/currency", null, CurrencyInfo.class);
    }
}
