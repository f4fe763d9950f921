package com.cs.bd.luckydog.core.net.request;

/**
 * The server's time, in milliseconds.
 */
public class ServerTimeRequest extends BaseRequest<Long> {

    @Override
    public Long execute() throws Exception {
        return call("/time", null, Long.class);
    }
}
