/*
 * Checks that RequestQueueFactory.newRequestQueue returns a running Volley queue able to fetch
 * from a local HTTP server, and that building it creates cache/image under AppConfig.baseDir.
 */
package com.beldafen.advertisingsdk.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;
import com.beldafen.advertisingsdk.common.AppConfig;
import com.sun.net.httpserver.HttpServer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.net.InetSocketAddress;
import java.util.concurrent.atomic.AtomicReference;

@RunWith(RobolectricTestRunner.class)
public class RequestQueueFactoryTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void newRequestQueueRunsRequestsWithItsCacheInTheImageCacheDir() throws Exception {
        // Port 0 lets the system pick a free port, which is then read back through getAddress for
        // the request URL.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            byte[] answer = "hello".getBytes();
            exchange.sendResponseHeaders(200, answer.length);
            exchange.getResponseBody().write(answer);
            exchange.close();
        });
        server.start();
        // The temporary folder becomes the base directory, so the check for the cache directory at
        // the end looks inside it.
        AppConfig.baseDir = folder.getRoot().getPath();
        RequestQueue queue = RequestQueueFactory.newRequestQueue(RuntimeEnvironment.getApplication(), null);
        AtomicReference<Object> answer = new AtomicReference<>();
        // Both the success and the error listener store into answer, so a VolleyError also ends
        // the wait, and the assertEquals against hello then fails.
        queue.add(new StringRequest("http://127.0.0.1:" + server.getAddress().getPort() + "/ad",
                answer::set, answer::set));
        // Volley hands the answer to the main thread.
        for (int i = 0; i < 500 && answer.get() == null; i++) {
            // Polls for at most 500 rounds of 10 ms, about 5 seconds, idling the main looper each
            // round.
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        queue.stop();
        server.stop(0);
        assertEquals("hello", answer.get());
        assertTrue(new File(folder.getRoot(), "cache/image").isDirectory());
    }
}
