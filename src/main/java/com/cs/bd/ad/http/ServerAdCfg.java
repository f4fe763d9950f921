package com.cs.bd.ad.http;

import android.content.Context;

/**
 * Whether the ad SDK uses its new servers and keys: a setting of the app, on unless turned off.
 */
public class ServerAdCfg {

    static final String PREFS = "ad_sdk_server";
    static final String KEY_NEW = "new_server";

    public static boolean isNew(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getBoolean(KEY_NEW, true);
    }
}
