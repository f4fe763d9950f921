package com.cs.bd.subscribe.resource;

import android.util.Log;

/**
 * The subscription code's log. Its callers pass no message, so each level only marks that the
 * line ran, and only while the tag's debug logging is on.
 */
public final class SubscribeLog {

    private static final String TAG = "SubscribeLog";

    public static boolean isDebug() {
        return Log.isLoggable(TAG, Log.DEBUG);
    }

    public static void debug() {
        log(Log.DEBUG);
    }

    public static void info() {
        log(Log.INFO);
    }

    public static void warn() {
        log(Log.WARN);
    }

    public static void error() {
        log(Log.ERROR);
    }

    public static void logDebug() {
        log(Log.DEBUG);
    }

    public static void logEvent() {
        log(Log.INFO);
    }

    private static void log(int priority) {
        if (isDebug()) {
            StackTraceElement caller = new Throwable().getStackTrace()[2];
            Log.println(priority, TAG, caller.getClassName() + ":" + caller.getLineNumber());
        }
    }
}
