package flow.frame.util;

import com.google.gson.Gson;

/**
 * JSON through Gson. fromJson gives back null for text that isn't the JSON of the type.
 */
public final class JsonUtil {

	private static final Gson GSON = new Gson();

	public static String toJson(Object value) {
		return GSON.toJson(value);
	}

	public static <T> T fromJson(String json, Class<T> type) {
		try {
			return GSON.fromJson(json, type);
		} catch (RuntimeException e) {
			Logger.log("JsonUtil", "fromJson: ", e);
			return null;
		}
	}
}
