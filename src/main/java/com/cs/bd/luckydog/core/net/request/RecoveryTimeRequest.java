package com.cs.bd.luckydog.core.net.request;

import com.cs.bd.luckydog.core.net.bean.RecoveryTime;

/**
 * When the stock of exchanges comes back.
 */
public class RecoveryTimeRequest extends BaseRequest<RecoveryTime> {

    @Override
    public RecoveryTime execute() throws Exception {
        return call("/recovery", null, RecoveryTime.class);
    }
}
