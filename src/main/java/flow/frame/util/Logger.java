package flow.frame.util;

import android.util.Log;

/**
 * The framework's log: the values are joined into one message, a trailing Throwable is logged
 * with its stack trace.
 */
public final class Logger {

	public static void log(String tag, Object... values) {
		Log.i(tag, join(values), throwableOf(values));
	}

	public static void debug(String tag, Object... values) {
		Log.d(tag, join(values), throwableOf(values));
	}

	public static String join(Object... values) {
		StringBuilder builder = new StringBuilder();
		for (Object value : values) {
			builder.append(value);
		}
		return builder.toString();
	}

	public static Throwable throwableOf(Object... values) {
		int length = ListHelper.length(values);
		return length > 0 && values[length - 1] instanceof Throwable ? (Throwable) values[length - 1] : null;
	}
}
