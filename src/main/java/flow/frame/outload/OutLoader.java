package flow.frame.outload;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import flow.frame.ad.AdConfig;

/**
 * Loads ads from outside SDKs. A request lists configs, each with the task that loads it; the
 * host app sets the ids that each config loads with (setParams). load runs the task of the
 * request's first config whose ids are set, and the task hands the ad and its events back through
 * the callback.
 */
public final class OutLoader {

	/**
	 * Reported when none of a request's configs has its ids set.
	 */
	public static final int ERROR_NO_CONFIG = -1;

	private static final Map<AdConfig, Params> PARAMS = new HashMap<>();

	public static void setParams(AdConfig config, Params params) {
		PARAMS.put(config, params);
	}

	public static void load(Context context, Request request, Callback callback) {
		for (AdConfig config : request.configs) {
			Params params = PARAMS.get(config);
			Task task = request.tasks.get(config);
			if (params != null && task != null) {
				task.load(context, callback, params);
				return;
			}
		}
		callback.onAdError(ERROR_NO_CONFIG);
	}

	public interface Task {

		void load(Context context, Callback callback, Params params);
	}

	/**
	 * What a task reports of its ad: the load, then the show.
	 */
	public interface Callback {

		void onAdLoaded(Object ad);

		void onAdError(int code);

		void onAdDisplay(Object ad);

		void onAdClick(Object ad);

		void onAdDismiss(Object ad);

		void onAdReward(Object ad);
	}

	/**
	 * The ids that a config loads with: the SDK's app id and the ad unit id.
	 */
	public static final class Params {

		private final String appId;
		private final String adUnitId;

		public Params(String appId, String adUnitId) {
			this.appId = appId;
			this.adUnitId = adUnitId;
		}

		public String getAppId() {
			return appId;
		}

		public String getAdUnitId() {
			return adUnitId;
		}
	}

	public static final class Request {

		private final List<AdConfig> configs = new ArrayList<>();
		private final Map<AdConfig, Task> tasks = new HashMap<>();

		public void addConfig(AdConfig config) {
			configs.add(config);
		}

		public void setTask(AdConfig config, Task task) {
			tasks.put(config, task);
		}
	}
}
