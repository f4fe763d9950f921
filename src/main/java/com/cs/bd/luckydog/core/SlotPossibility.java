package com.cs.bd.luckydog.core;

import flow.frame.util.JsonEntity;
import flow.frame.util.JsonUtil;

/**
 * A chance at the slot that the host offers: mPossibility is the chance of a win, from 0 to 1. It
 * travels to the service as its JSON.
 */
public class SlotPossibility extends JsonEntity {

    public float mPossibility;

    public static SlotPossibility fromJson(String json) {
        return JsonUtil.fromJson(json, SlotPossibility.class);
    }

    public boolean isAvailable() {
        return mPossibility > 0 && mPossibility <= 1;
    }
}
