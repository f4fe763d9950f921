package flow.frame.async.cache;

/**
 * A named place in memory that holds the last value a loader kept.
 */
public class DataCache<V> {

	public final String name;
	private volatile V value;

	public DataCache(String name) {
		this.name = name;
	}

	public V get() {
		return value;
	}

	public void put(V value) {
		this.value = value;
	}

	public void clear() {
		value = null;
	}
}
