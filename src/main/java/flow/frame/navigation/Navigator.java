package flow.frame.navigation;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import flow.frame.activity.ProxyActivity;

/**
 * Opens ActivityDelegates: the intent names the proxy activity, which creates the delegate named
 * in the intent's extra.
 */
public final class Navigator {

	public static final String DELEGATE_EXTRA = "flow.frame.navigation.DELEGATE";
	private static final Navigator INSTANCE = new Navigator();

	public static Navigator getInstance() {
		return INSTANCE;
	}

	public Intent createIntent(Context context, Class delegateClass) {
		return new Intent(context, ProxyActivity.class).putExtra(DELEGATE_EXTRA, delegateClass.getName());
	}

	public void startActivity(Context context, Intent intent) {
		if (!(context instanceof Activity)) {
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		context.startActivity(intent);
	}
}
