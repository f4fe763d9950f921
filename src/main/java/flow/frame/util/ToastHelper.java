/*
 * Shows a string resource as a short toast in the context it is given.
 */
package flow.frame.util;

import android.content.Context;
import android.widget.Toast;

/**
 * Shows short messages.
 */
public final class ToastHelper {

	public static void show(Context context, int resId) {
		Toast.makeText(context, resId, Toast.LENGTH_SHORT).show();
	}
}
