/*
 * Null-safe helpers that treat a null collection or array as empty, so size, length, get and first
 * give 0 or null instead of throwing, while the parse methods fall back to a default for text that
 * is not a number.
 */
package flow.frame.util;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

/**
 * Null-safe helpers for collections, arrays and number parsing.
 */
public final class ListHelper {

	public static int size(Collection<?> collection) {
		return collection == null ? 0 : collection.size();
	}

	public static boolean isEmpty(Collection<?> collection) {
		return size(collection) == 0;
	}

	public static int length(Object[] array) {
		return array == null ? 0 : array.length;
	}

	/**
	 * The element at position, or null when the list is null or the position is out of range.
	 */
	public static <T> T get(List<T> list, int position) {
		// The bound check goes through size, which is 0 for a null list, so list.get is never
		// reached on null; a position of -1 or of size() also yields null.
		return position >= 0 && position < size(list) ? list.get(position) : null;
	}

	public static <T> T first(Collection<T> collection) {
		return isEmpty(collection) ? null : collection.iterator().next();
	}

	@SafeVarargs
	public static <T> List<T> toList(T... items) {
		// A null varargs array gives a capacity of 0 and an empty list rather than a list holding
		// one null.
		List<T> list = new ArrayList<>(length(items));
		if (items != null) {
			Collections.addAll(list, items);
		}
		return list;
	}

	public static int parseInt(String value) {
		return parseInt(value, 0);
	}

	public static int parseInt(String value, int defaultValue) {
		try {
			// Null, empty text, "12a" and "2147483648" all throw NumberFormatException here, so
			// each of them gives the default.
			return Integer.parseInt(value);
		} catch (NumberFormatException e) {
			return defaultValue;
		}
	}

	public static long parseLong(String value) {
		return parseLong(value, 0L);
	}

	public static long parseLong(String value, long defaultValue) {
		try {
			// Same rule as parseInt: null or an out-of-range value such as "9223372036854775808"
			// returns the default.
			return Long.parseLong(value);
		} catch (NumberFormatException e) {
			return defaultValue;
		}
	}
}
