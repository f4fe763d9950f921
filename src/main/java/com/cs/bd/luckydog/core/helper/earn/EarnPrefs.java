/*
 * Gives access to the SharedPreferences file of the earn records, read and written as strings or
 * string sets, with null for a missing key.
 */
package com.cs.bd.luckydog.core.helper.earn;

import android.content.Context;
import android.content.SharedPreferences;

import com.cs.bd.luckydog.core.LuckyDogManager;

import java.util.Set;

/**
 * The earn records' SharedPreferences, in the context that the SDK was set up with.
 */
public final class EarnPrefs {

    private static final EarnPrefs INSTANCE = new EarnPrefs();

    public static EarnPrefs getInstance() {
        return INSTANCE;
    }

    /**
     * Looks the file up on each call through the manager's context, so that context must be set
     * before any method here runs. Writes use apply, which saves in the background.
     */
    private static SharedPreferences prefs() {
        return LuckyDogManager.getInstance().context
                .getSharedPreferences("luckydog_earn", Context.MODE_PRIVATE);
    }

    public String getString(String key) {
        return prefs().getString(key, null);
    }

    public void putString(String key, String value) {
        prefs().edit().putString(key, value).apply();
    }

    public static Set<String> getStringSet(String key) {
        return prefs().getStringSet(key, null);
    }

    public static void putStringSet(String key, Set<String> value) {
        prefs().edit().putStringSet(key, value).apply();
    }
}
