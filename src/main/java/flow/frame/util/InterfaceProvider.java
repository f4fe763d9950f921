package flow.frame.util;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the implementations found for one interface. get hands back the first one added, or null
 * while none was added.
 */
public final class InterfaceProvider<T> {

	public int mode;
	private final List<T> implementations = new ArrayList<>();

	public static <T> InterfaceProvider<T> of(Class<T> type) {
		return new InterfaceProvider<>();
	}

	public boolean isEmpty() {
		return implementations.isEmpty();
	}

	public void add(T implementation) {
		implementations.add(implementation);
	}

	public T get() {
		return ListHelper.get(implementations, 0);
	}
}
