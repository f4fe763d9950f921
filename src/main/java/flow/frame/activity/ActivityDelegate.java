/*
 * Holds the activity and context a delegate works with, plus a sorted list of back-press callbacks
 * that the proxy activity consults. attach must run before findView, setContentView or any dialog
 * built on this delegate, since they all read those fields. Starting activities goes through the
 * navigator singleton.
 */
package flow.frame.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;

import flow.frame.navigation.Navigator;
import flow.frame.util.ScoreComparator;
import flow.frame.util.function.Handler;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

public abstract class ActivityDelegate extends LifecycleDispatcher {

	/**
	 * Order value per callback, taken from nextOrder and read by the comparator each time the list
	 * is sorted.
	 */
	private Map<Handler<Void, Boolean>, Long> insertionOrders;
	private Comparator<Handler<Void, Boolean>> orderComparator;
	public Activity activity;
	public Context context;
	List<Handler<Void, Boolean>> callbacks;
	private LayoutInflater layoutInflater;
	private long nextOrder = 100000L;

	public static Intent createIntent(Context context, Class type) {
		return Navigator.getInstance().createIntent(context, type);
	}

	public static void startActivity(Context context, Intent intent) {
		Navigator.getInstance().startActivity(context, intent);
	}

	public void attach(Activity activity, Context context) {
		this.activity = activity;
		this.context = context;
	}

	final public void addCallback(Handler<Void, Boolean> callback) {
		if(this.insertionOrders == null) {
			this.insertionOrders = new androidx.collection.ArrayMap<>(6);
			// callbacks are ordered by the sequence in which they were added
			this.orderComparator = new ScoreComparator() {
				@Override
				public final float getScore(Object obj) {
					Handler<Void, Boolean> handler = (Handler<Void, Boolean>)obj;
					return insertionOrders.get(handler).longValue();
				}
			};
		}
		// Re-adding a handler gives it a new, larger value and a second list entry, and both
		// entries then sort by that newest value: A=100000, B=100001, then A again becomes 100002.
		this.insertionOrders.put(callback, this.nextOrder++);
		if(this.callbacks == null) {
			this.callbacks = new ArrayList(6);
		}

		this.callbacks.add(callback);
		Collections.sort(this.callbacks, this.orderComparator);
	}

	final public <T extends View> T findView(int id) {
		return this.activity.findViewById(id);
	}

	final public void setContentView(int layoutId) {
		// The inflater is picked on first use and kept, so it follows whichever context was
		// attached at that moment.
		if(this.layoutInflater == null) {
			this.layoutInflater = this.context == this.activity ? this.activity.getLayoutInflater()
					: LayoutInflater.from(this.context);
		}

		View view = this.layoutInflater.inflate(layoutId, null, false);
		this.activity.setContentView(view);
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data) {

	}

}
