package com.cs.bd.commerce.util;

import android.util.Log;

/**
 * The commerce SDKs' log.
 */
public final class LogUtils {

    public static void d(String tag, String message) {
        Log.d(tag, message);
    }

    public static void e(String tag, String message) {
        Log.e(tag, message);
    }
}
