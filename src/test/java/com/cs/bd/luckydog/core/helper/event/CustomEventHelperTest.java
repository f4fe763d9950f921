/*
 * Drives CustomEventHelper.launchSync against a local RewardsServer and checks the message it
 * returns in four cases: a server that cannot be reached, a successful claim that raises the
 * server's credit total, a sequence with no event, and an event the server has dropped. After that
 * failure the helper works from a reloaded event list, so sequences shift.
 */
package com.cs.bd.luckydog.core.helper.event;

import static org.junit.Assert.assertEquals;

import com.cs.bd.luckydog.core.LuckyDogManager;
import com.cs.bd.luckydog.core.SdkParams;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

import rewards.RewardsServer;

@RunWith(RobolectricTestRunner.class)
public class CustomEventHelperTest {

    private final RewardsServer server = RewardsServer.start();

    public CustomEventHelperTest() throws Exception {
        // The helper is a singleton kept in a private static field; clearing it by reflection
        // makes getInstance build a fresh one, so nothing from an earlier test carries over.
        Field instance = CustomEventHelper.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        LuckyDogManager.getInstance().params = new SdkParams();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void launchSyncClaimsTheEventAtItsSequence() throws Exception {
        CustomEventHelper helper = CustomEventHelper.getInstance(RuntimeEnvironment.getApplication());
        // A server started and then stopped yields a URL on which nothing listens, so the sync
        // fails as a network error.
        RewardsServer down = RewardsServer.start();
        LuckyDogManager.getInstance().params.mServerUrl = down.url();
        down.stop();
        assertEquals("Bad network or no data", helper.launchSync(0).msg);

        LuckyDogManager.getInstance().params.mServerUrl = server.url();
        CustomEventResult result = helper.launchSync(0);
        assertEquals("Claim successfully", result.msg);
        assertEquals(10, result.resp.point);
        // The server's stored credits go from 1200 to 1210 with the claim's 10 points.
        assertEquals(1210, server.state.getAsJsonObject("credits").get("point").getAsInt());
        assertEquals("Event for specified sequence does not exist", helper.launchSync(2).msg);

        // The held config still has event 101 at sequence 0: the server no longer knows it (10001).
        server.state.getAsJsonArray("events").remove(0);
        assertEquals("Raffle failed due to server error", helper.launchSync(0).msg);
        // 10001 dropped the held config: the reloaded one has only event 102, at sequence 0.
        assertEquals("Event for specified sequence does not exist", helper.launchSync(1).msg);
        assertEquals(50, helper.launchSync(0).resp.point);
    }
}
