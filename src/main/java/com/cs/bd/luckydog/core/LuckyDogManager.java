package com.cs.bd.luckydog.core;

import android.app.Application;
import android.content.Context;

/**
 * The rewards SDK's state in this process.
 */
public class LuckyDogManager {

    private static final LuckyDogManager INSTANCE = new LuckyDogManager();

    public Application application;
    public Context context;
    public SdkParams params;
    public boolean fromInfoFlow;

    public static LuckyDogManager getInstance() {
        return INSTANCE;
    }
}
