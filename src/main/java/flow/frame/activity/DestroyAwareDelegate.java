package flow.frame.activity;

/**
 * Turns the destroy event into onDestroyed, which runs after all children have been destroyed.
 */
public abstract class DestroyAwareDelegate extends LifecycleDispatcher {

	@Override
	public final void onDestroy() {
		super.onDestroy();
		this.onDestroyed();
	}

	public abstract void onDestroyed();
}
