package com.cs.bd.luckydog.core.net.request;

import com.cs.bd.luckydog.core.net.bean.ClaimResult;

import java.util.Collections;

/**
 * Claims the custom events with the given ids; the server answers 10001 for an event it doesn't
 * know.
 */
public class RaffleRequest extends BaseRequest<ClaimResult> {

    private final int[] eventIds;

    public RaffleRequest(int[] eventIds) {
        this.eventIds = eventIds;
    }

    @Override
    public ClaimResult execute() throws Exception {
        return call("/raffle", Collections.singletonMap("event_ids", eventIds), ClaimResult.class);
    }
}
