package com.cs.bd.luckydog.core.util;

import android.util.Log;

import flow.frame.util.Logger;

/**
 * The rewards SDK's log: the values are joined into one message, a trailing Throwable is logged
 * with its stack trace.
 */
public final class DogLogger {

    public static void info(String tag, Object... values) {
        Log.i(tag, Logger.join(values), Logger.throwableOf(values));
    }

    public static void debug(String tag, Object... values) {
        Log.d(tag, Logger.join(values), Logger.throwableOf(values));
    }

    public static void warn(String tag, Object... values) {
        Log.w(tag, Logger.join(values), Logger.throwableOf(values));
    }

    public static void error(String tag, Object... values) {
        Log.e(tag, Logger.join(values), Logger.throwableOf(values));
    }
}
