package com.beldafen.advertisingsdk.net;

import static org.junit.Assert.assertTrue;

import com.android.volley.RequestQueue;
import com.beldafen.advertisingsdk.common.AppConfig;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class RequestQueueFactoryTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void newRequestQueueIsStartedWithItsCacheInTheImageCacheDir() throws Exception {
        AppConfig.baseDir = folder.getRoot().getPath();
        RequestQueue queue = RequestQueueFactory.newRequestQueue(RuntimeEnvironment.getApplication(), null);
        // A started queue's cache thread makes the cache folder.
        File cacheDir = new File(folder.getRoot(), "cache/image");
        for (int i = 0; i < 100 && !cacheDir.isDirectory(); i++) {
            Thread.sleep(50);
        }
        queue.stop();
        assertTrue(cacheDir.isDirectory());
    }
}
