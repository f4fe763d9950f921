package flow.frame.ad.loader;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads an ad for one position and shows it, telling its callbacks of load, errors, display,
 * clicks and dismiss (and rewards, to a RewardCallback).
 */
public abstract class AdLoader {

	public final String tag;
	public final int position;
	public final Callbacks callbacks = new Callbacks();
	private final Context context;

	public AdLoader(String tag, Context context, int position) {
		this.tag = tag;
		this.context = context;
		this.position = position;
	}

	public Context getContext() {
		return context;
	}

	public abstract void load();

	public abstract void show(Object ad);

	/**
	 * What a loader tells; each event is ignored unless overridden.
	 */
	public interface Callback {

		default void onAdLoaded(AdLoader loader, Object ad) {
		}

		default void onAdError(AdLoader loader, int code) {
		}

		default void onAdDisplay(AdLoader loader, Object ad) {
		}

		default void onAdClick(AdLoader loader, Object ad) {
		}

		default void onAdDismiss(AdLoader loader, Object ad) {
		}
	}

	public static final class Callbacks {

		public final List<Callback> list = new ArrayList<>();

		public void add(Callback callback) {
			list.add(callback);
		}

		/**
		 * Hands each callback, in the order added, to the event.
		 */
		public void each(flow.frame.util.callback.Callback<Callback> event) {
			for (Callback callback : new ArrayList<>(list)) {
				event.onCall(callback);
			}
		}
	}
}
