package flow.frame.util;

import java.util.TimeZone;

/**
 * Days in the device's time zone.
 */
public final class TimeUtils {

	private static final long DAY = 24 * 60 * 60 * 1000L;

	/**
	 * The number of the local day that holds the timestamp, counted from 1970-01-01.
	 */
	public static long getEpochDay(long timestamp) {
		return (timestamp + TimeZone.getDefault().getOffset(timestamp)) / DAY;
	}

	/**
	 * Whether a record made at then no longer counts at now: it is from another day.
	 */
	public static boolean isExpired(long then, long now) {
		return getEpochDay(then) != getEpochDay(now);
	}
}
