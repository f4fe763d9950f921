/*
 * Dispatcher that calls onDestroyed after forwarding destroy to its children; DestroyObserver
 * calls the same hook on an AndroidX destroy event once its delegate field is set.
 */
package flow.frame.activity;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

public abstract class DestroyAwareDelegate extends LifecycleDispatcher {

	@Override
	public final void onDestroy() {
		super.onDestroy();
		this.onDestroyed();
	}

	public abstract void onDestroyed();

	static class DestroyObserver implements LifecycleObserver {
		DestroyAwareDelegate delegate;

		@OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
		public void clear() {
			delegate.onDestroyed();
		}
	}
}
