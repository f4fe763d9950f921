/*
 * Dialog tied to an activity delegate that is themed on the delegate's activity, inflates layouts
 * from the delegate's context, and closes itself when the delegate tree is destroyed. show and
 * dismiss each run only when their state check passes, and any exception from the framework call
 * is logged and swallowed.
 */
package flow.frame.activity;

import android.app.Dialog;
import android.content.DialogInterface;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;

import flow.frame.util.Logger;

public class BaseDialog extends Dialog {
	public static final String CLASS_NAME = BaseDialog.class.getSimpleName();

	public final ActivityDelegate delegate;

	public BaseDialog(ActivityDelegate delegate, int themeResId) {
		super(delegate.activity, themeResId);
		this.delegate = delegate;

		// dismiss automatically when the host is destroyed
		this.delegate.addChild(new LifecycleDispatcher() {
			@Override
			public final void onDestroy() {
				super.onDestroy();
				Logger.log(CLASS_NAME, "onDestroy-> 触发自动dismiss");
				BaseDialog.this.dismiss();
			}
		});

		this.setOnKeyListener(new OnKeyListener() {
			@Override
			public final boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
				// Returning false leaves every key event to the dialog's default handling, the
				// back key included.
				return false;
			}
		});
	}

	@Override
	public LayoutInflater getLayoutInflater() {
		if(delegate.activity == delegate.context ) {
			return LayoutInflater.from(delegate.activity);
		} else {
			return LayoutInflater.from(delegate.context);
		}
	}

	@Override
	public void setContentView(int layoutResID) {
		// When the context is not the activity, the layout is inflated from that context so its
		// resources and theme apply.
		if(delegate.activity == delegate.context) {
			super.setContentView(layoutResID);
		} else {
			View view = LayoutInflater.from(delegate.context).inflate(layoutResID, null, false);
			setContentView(view);
		}
	}

	@Override
	public void show() {
		// Skipped once the activity is finishing or while the dialog is already showing, so
		// repeated calls open at most one window.
		if(this.delegate != null && !this.delegate.activity.isFinishing() && !this.isShowing()) {
			Logger.log(CLASS_NAME, "show-> 触发super.show()");
			try {
				super.show();
			} catch (Throwable t) {
				Logger.log(CLASS_NAME, "show-> ", t);
			}
		}
	}

	@Override
	public void dismiss() {
		// Skipped while the dialog is hidden. The automatic dismiss on destroy closes it even while
		// the activity is finishing.
		if(this.delegate != null && this.isShowing()) {
			Logger.log(CLASS_NAME, "dismiss-> 触发super.dismiss()");
			try {
				super.dismiss();
			} catch (Throwable t) {
				Logger.log(CLASS_NAME, "dismiss-> ", t);
			}
		}
	}
}
