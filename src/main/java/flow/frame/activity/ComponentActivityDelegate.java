/*
 * Delegate that turns the list from getComponents into its children when attached and lets those
 * components find each other by interface. resolve fills a cached per-interface provider with each
 * component implementing that interface and returns the provider's result.
 */
package flow.frame.activity;

import android.app.Activity;
import android.content.Context;

import flow.frame.util.InterfaceProvider;
import flow.frame.util.ListHelper;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public abstract class ComponentActivityDelegate extends ActivityDelegate {

	private final List<ActivityComponent> components = new ArrayList();
	private final Map<Class, InterfaceProvider> providers = new androidx.collection.ArrayMap<>();
	private final Map<String, ArrayList<ActivityComponent>> componentsByTag = new androidx.collection.ArrayMap<>();

	@Override
	public final void attach(Activity activity, Context context) {
		super.attach(activity, context);

		List<ActivityComponent> localComponents = this.getComponents();
		for(int i = 0, count = ListHelper.size(localComponents); i < count; ++i) {
			ActivityComponent candidate = localComponents.get(i);
			this.addChild(candidate);
			this.components.add(candidate);
		}
	}

	final public <T> T resolve(Class<T> typeClazz) {
		if(!typeClazz.isInterface()) {
			throw new IllegalArgumentException("Type must be interface, current one is " + typeClazz.getCanonicalName());
		} else {
			InterfaceProvider tp = providers.get(typeClazz);
			if(tp == null) {
				tp = InterfaceProvider.of(typeClazz);
				tp.mode = 3;
				this.providers.put(typeClazz, tp);
			}

			// collect every component implementing the requested interface
			if(tp.isEmpty()) {
				Iterator<ActivityComponent> iterator = this.components.iterator();

				while(iterator.hasNext()) {
					ActivityComponent component = iterator.next();
					if (typeClazz.isAssignableFrom(component.getClass())) {
						tp.add(component);
					}
				}
			}

			return (T) tp.get();
		}
	}

	/**
	 * Returns null here; subclasses override it to supply the components that attach registers.
	 */
	protected List<ActivityComponent> getComponents() {
		return null;
	}
}
