/*
 * Fetches the user's credit from /credits with no body, parsed as CreditInfo; CreditAndListRequest
 * runs it too.
 */
package com.cs.bd.luckydog.core.net.request;

import com.cs.bd.luckydog.core.net.bean.CreditInfo;

/**
 * The user's credit.
 */
public class CreditsRequest extends BaseRequest<CreditInfo> {

    @Override
    public CreditInfo execute() throws Exception {
        return call("/credits", null, CreditInfo.class);
    }
}
