package flow.frame.async;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import flow.frame.async.cache.DataCache;
import flow.frame.util.function.Handler;

/**
 * Loads a value from its source once and holds it: later loads give back the held value until
 * value is set to null. A loaded value that the filter refuses is handed back but not held.
 */
public class DataLoader<P, V> {

	public final AtomicReference<V> value = new AtomicReference<>();
	private final Source<P, V> source;
	private final Handler<V, Boolean> filter;
	private final List<DataCache<V>> caches = new ArrayList<>();

	public DataLoader(Source<P, V> source, Handler<V, Boolean> filter) {
		this.source = source;
		this.filter = filter;
	}

	/**
	 * A cache that each kept value is put into, so that others can read it.
	 */
	public DataCache<V> newCache(String name) {
		DataCache<V> cache = new DataCache<>(name);
		caches.add(cache);
		return cache;
	}

	public V load(P param) throws Exception {
		V held = value.get();
		if (held != null) {
			return held;
		}
		V loaded = source.load(param);
		if (loaded != null && Boolean.TRUE.equals(filter.handle(loaded))) {
			value.set(loaded);
			for (DataCache<V> cache : caches) {
				cache.put(loaded);
			}
		}
		return loaded;
	}
}
