package com.cs.bd.luckydog.core.helper.earn;

import android.content.Context;
import android.content.SharedPreferences;

import com.cs.bd.luckydog.core.SdkParams;

/**
 * Keeps the SdkParams that setup was last given, so that a restarted service sets up from them.
 */
public final class ConfigLoader {

    private static final String KEY = "params";
    private final SharedPreferences prefs;
    private String json;

    private ConfigLoader(Context context) {
        prefs = context.getSharedPreferences("luckydog_config", Context.MODE_PRIVATE);
    }

    public static ConfigLoader getInstance(Context context) {
        return new ConfigLoader(context.getApplicationContext());
    }

    public void save(SdkParams params) {
        prefs.edit().putString(KEY, params.toString()).apply();
    }

    public ConfigLoader load() {
        json = prefs.getString(KEY, null);
        return this;
    }

    /**
     * The params that load read, or null when none were saved.
     */
    public SdkParams build() {
        return SdkParams.fromJson(json);
    }
}
