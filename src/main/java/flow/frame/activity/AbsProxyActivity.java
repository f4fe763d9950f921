/*
 * Runs an activity whose behaviour lives in a delegate that the subclass supplies through
 * getDelegate. For create, start, resume, pause, stop, destroy, activity result and state saving,
 * the framework's own handling runs first and the delegate's matching method runs after it. The
 * delegate therefore sees an activity the framework has already set up. Back presses go first to
 * the callbacks the delegate keeps, and the framework's back handling runs only when none of them
 * consumes the press.
 */
package flow.frame.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.WindowManager;

import flow.frame.util.ListHelper;

public abstract class AbsProxyActivity extends Activity {

	public static final String CLASS_NAME = AbsProxyActivity.class.getSimpleName();
	/**
	 * True when onCreate received a saved bundle; it is set before the delegate's onCreate runs,
	 * so it already holds during that call.
	 */
	protected boolean savedStateRestored;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		savedStateRestored = savedInstanceState != null;
		getDelegate().onCreate(savedInstanceState);
	}

	@Override
	protected void onStart() {
		super.onStart();
		getDelegate().onStart();
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		getDelegate();
	}

	@Override
	protected void onResume() {
		super.onResume();
		getDelegate().onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
		getDelegate().onPause();
	}

	@Override
	protected void onStop() {
		super.onStop();
		getDelegate().onStop();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		getDelegate().onDestroy();
	}

	@Override
	public void finish() {
		super.finish();
		getDelegate();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		getDelegate().onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// The delegate writes into the same bundle after the framework has stored its own view
		// state there.
		getDelegate().onSaveInstanceState(outState);
	}

	@Override
	public void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		getDelegate();
	}

	@Override
	public void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		getDelegate();
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if(!super.onTouchEvent(event)) {
			getDelegate();
			return false;
		} else {
			return true;
		}
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		getDelegate();

		if(super.onKeyUp(keyCode, event)) {
			return true;
		}

		return false;
	}

	@Override
	public void onWindowAttributesChanged(WindowManager.LayoutParams params) {
		super.onWindowAttributesChanged(params);
		if(this.getIntent() == null) {
			return;
		}

		getDelegate();
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		getDelegate();
	}

	@Override
	public void onBackPressed() {
		ActivityDelegate delegate = this.getDelegate();
		boolean intercept = false;
		// a callback returning TRUE consumes the back press
		int callbacksCount = ListHelper.size(delegate.callbacks);
		for(int i = 0; i < callbacksCount; ++i) {
			// Callbacks are asked in the delegate's sorted order with a null argument; a null or
			// FALSE result counts as not consumed, and the loop stops at the first TRUE.
			if(Boolean.TRUE.equals(delegate.callbacks.get(i).handle(null))) {
				intercept = true;
				break;
			}
		}

		if(!intercept) {
			super.onBackPressed();
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {

		if(!super.onCreateOptionsMenu(menu)) {
			getDelegate();
			return false;
		} else {
			return true;
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if(!super.onOptionsItemSelected(item)) {
			getDelegate();
			return false;
		} else {
			return true;
		}
	}

	/**
	 * Every forwarding method calls this afresh instead of caching the result, so each call
	 * reaches whatever instance the implementation returns at that moment.
	 */
	public abstract ActivityDelegate getDelegate();
}
