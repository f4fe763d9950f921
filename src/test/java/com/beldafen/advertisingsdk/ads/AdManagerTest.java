/*
 * Drives AdManager through load and show for each network constant. Every Listener callback is
 * recorded as text in the shared events list, and the list is compared as a whole, so both which
 * callbacks arrive and their order are checked. Load results reach the listener through the main
 * looper, so play idles that looper between load and show. The static AdNetwork flags clicks and
 * skips decide whether a play includes a click or ends before its reward; tearDown clears them.
 */
package com.beldafen.advertisingsdk.ads;

import static com.beldafen.advertisingsdk.ads.AdManager.ADMOB;
import static com.beldafen.advertisingsdk.ads.AdManager.ADMOB_INTERSTITIAL;
import static com.beldafen.advertisingsdk.ads.AdManager.FACEBOOK;
import static com.beldafen.advertisingsdk.ads.AdManager.MAX_INTERSTITIAL;
import static com.beldafen.advertisingsdk.ads.AdManager.MAX_REWARDED;
import static com.beldafen.advertisingsdk.ads.AdManager.MOPUB;
import static com.beldafen.advertisingsdk.ads.AdManager.UNITY;
import static com.beldafen.advertisingsdk.ads.AdManager.VUNGLE;
import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.beldafen.advertisingsdk.adsdk.RewardSkipTracker;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import standin.AdNetwork;

@RunWith(RobolectricTestRunner.class)
public class AdManagerTest {

    private final List<String> events = new ArrayList<>();
    private AdManager manager;

    @Before
    public void setUp() {
        // Each test gets a new manager on a set-up activity, reporting to an Events listener that
        // writes into the events list.
        manager = new AdManager(Robolectric.buildActivity(Activity.class).setup().get(), new Events());
    }

    @After
    public void tearDown() {
        // The flags are static and outlive a test, so they are reset to keep later tests free of
        // clicks and skips.
        AdNetwork.clicks = false;
        AdNetwork.skips = false;
    }

    @Test
    public void eachNetworkReportsLoadStartRewardClickAndClose() {
        AdNetwork.clicks = true;
        // The id in each event is the adId given to play. UNITY has no loaded event and no click,
        // and VUNGLE and MAX_REWARDED report the reward before the click.
        assertEquals("[started p, rewarded, closed p]", play(UNITY, "p"));
        assertEquals("[loaded u, started u, clicked u, rewarded, closed u]", play(ADMOB, "u"));
        assertEquals("[loaded u, started u, clicked u, rewarded, closed u]", play(ADMOB_INTERSTITIAL, "u"));
        assertEquals("[loaded u, started u, clicked u, rewarded, closed u]", play(FACEBOOK, "u"));
        assertEquals("[loaded p, started p, rewarded, clicked p, closed p]", play(VUNGLE, "p"));
        assertEquals("[loaded u, started u, clicked u, rewarded, closed u]", play(MAX_INTERSTITIAL, "u"));
        assertEquals("[loaded u, started u, rewarded, clicked u, closed u]", play(MAX_REWARDED, "u"));
        assertEquals("[loaded u, started u, clicked u, rewarded, closed u]", play(MOPUB, "u"));
    }

    @Test
    public void videosClosedBeforeTheirRewardAreCounted() {
        // The tracker is a singleton whose count carries across tests, so the test compares
        // against the count read first instead of against zero.
        int skipped = RewardSkipTracker.getInstance().getSkippedCount();
        AdNetwork.skips = true;
        assertEquals("[loaded u, started u, closed u]", play(ADMOB, "u"));
        assertEquals("[started p, closed p]", play(UNITY, "p"));
        // Both plays that closed without a reward were counted: skipped + 2.
        assertEquals(skipped + 2, RewardSkipTracker.getInstance().getSkippedCount());

        AdNetwork.skips = false;
        assertEquals("[loaded u, started u, rewarded, closed u]", play(ADMOB, "u"));
        // A play that reached its reward leaves the count at skipped + 2.
        assertEquals(skipped + 2, RewardSkipTracker.getInstance().getSkippedCount());
    }

    @Test
    public void failedShowsReachOnShowFailed() {
        // Calling show with nothing loaded reports only show failed.
        manager.show();
        assertEquals("[show failed]", events.toString());
        // With an empty adId, UNITY reports show failed and then closes with an empty id.
        assertEquals("[show failed, closed ]", play(UNITY, ""));
        for (int network : new int[] {MAX_INTERSTITIAL, MAX_REWARDED, MOPUB, VUNGLE}) {
            play(network, "u");
            events.clear();
            // A second show of a video that was already shown fails, and a close event for its id
            // still follows.
            manager.show(); // its video is shown already
            assertEquals("[show failed, closed u]", events.toString());
        }
    }

    @Test
    public void loadErrorsReachTheListener() {
        // Covers every int from UNITY to MOPUB. UNITY gets an empty app id and every other network
        // an empty adId, and each must report load failed.
        for (int network = UNITY; network <= MOPUB; network++) {
            events.clear();
            manager.load(network, network == UNITY ? "" : "app", "");
            ShadowLooper.idleMainLooper();
            // The network number in the message tells which case failed.
            assertEquals("network " + network, "[load failed]", events.toString());
        }
    }

    /**
     * Clears the events, loads, runs the posted load callbacks on the main looper, then shows and
     * returns the events in order.
     */
    private String play(int network, String adId) {
        events.clear();
        manager.load(network, "app", adId);
        ShadowLooper.idleMainLooper();
        manager.show();
        return events.toString();
    }

    /**
     * Appends one string per callback, with the id where the callback has one.
     */
    private final class Events implements AdManager.Listener {

        @Override
        public void onLoaded(String id) {
            events.add("loaded " + id);
        }

        @Override
        public void onLoadFailed() {
            events.add("load failed");
        }

        @Override
        public void onStarted(String id) {
            events.add("started " + id);
        }

        @Override
        public void onRewarded() {
            events.add("rewarded");
        }

        @Override
        public void onClosed(String id) {
            events.add("closed " + id);
        }

        @Override
        public void onClicked(String id) {
            events.add("clicked " + id);
        }

        @Override
        public void onShowFailed() {
            events.add("show failed");
        }
    }
}
