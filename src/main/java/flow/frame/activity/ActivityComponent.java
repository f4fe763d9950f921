/*
 * Component that stores the parent it is attached to as its host delegate and looks up sibling
 * components through it by interface; getComponent needs that attach first.
 */
package flow.frame.activity;

public abstract class ActivityComponent extends LifecycleDispatcher {

	public ComponentActivityDelegate host;

	@Override
	public final void onAttach(ProxyLifecycle proxy) {
		super.onAttach(proxy);
		this.host = (ComponentActivityDelegate)proxy;
	}

	public final <D> D getComponent(Class<D> componentClass) {
		return this.host.resolve(componentClass);
	}
}
