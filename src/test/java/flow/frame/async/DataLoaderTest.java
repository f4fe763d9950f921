/*
 * Checks that DataLoader returns each fetched value but caches only the values its filter accepts,
 * and answers later loads from that cache.
 */
package flow.frame.async;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

import flow.frame.async.cache.DataCache;

import java.util.ArrayList;
import java.util.List;

public class DataLoaderTest {

	@Test
	public void keepsOnlyWhatTheFilterTakes() throws Exception {
		List<String> answers = new ArrayList<>(List.of("", "config", "other"));
		DataLoader<Void, String> loader = new DataLoader<>(p -> answers.remove(0), v -> !v.isEmpty());
		DataCache<String> cache = loader.newCache("test");
		assertEquals("", loader.load(null));
		assertNull(cache.get());
		assertEquals("config", loader.load(null));
		// This load comes from the cache, because a third fetch would return "other".
		assertEquals("config", loader.load(null));
		assertEquals("config", cache.get());
	}
}
