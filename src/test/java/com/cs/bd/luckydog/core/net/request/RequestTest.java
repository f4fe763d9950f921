/*
 * Checks that an UploadRequest carrying a real temporary file, sent to a local RewardsServer with
 * only the server URL set in SdkParams, throws an error that ErrorUtil matches to code 10003
 * instead of succeeding.
 */
package com.cs.bd.luckydog.core.net.request;

import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.cs.bd.luckydog.core.LuckyDogManager;
import com.cs.bd.luckydog.core.SdkParams;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.Collections;
import java.util.List;

import rewards.RewardsServer;

@RunWith(RobolectricTestRunner.class)
public class RequestTest {

    private final RewardsServer server = RewardsServer.start();
    private final SdkParams params = new SdkParams();

    public RequestTest() throws Exception {
        // The manager's params and context are both set before any test runs, so requests go to
        // this test's own server.
        params.mServerUrl = server.url();
        LuckyDogManager.getInstance().params = params;
        LuckyDogManager.getInstance().context = RuntimeEnvironment.getApplication();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void uploadNeedsTheKey() throws Exception {
        File file = File.createTempFile("attachment", ".png");
        Files.write(file.toPath(), new byte[]{1, 2, 3});
        List<String> files = Collections.singletonList(file.getPath());
        // assertThrows returns the thrown exception, which ErrorUtil.isErr then matches against
        // code 10003.
        assertTrue(ErrorUtil.isErr(assertThrows(Exception.class, () -> new UploadRequest(files).execute()), 10003));
    }
}
