package flow.frame.activity;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

/**
 * Forwards a lifecycle's ON_DESTROY to onDestroyed. delegate must be set before the event arrives.
 */
class DestroyAwareDelegate$1 implements LifecycleObserver {
	DestroyAwareDelegate delegate;

	@OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
	public void clear() {
		delegate.onDestroyed();
	}
}
