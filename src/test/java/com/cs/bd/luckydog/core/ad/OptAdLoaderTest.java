/*
 * Tests OptAdLoader with interstitial and rewarded configurations. setUp gives OutLoader one
 * AdConfig and Params pair for each of the four ad ids and clears the static MobileAds mediation
 * name. The load helper attaches an Events callback, loads, and runs the posted callbacks on the
 * main looper. The tests then check validity windows through each AdConfigHelper, the callback
 * order for show, and the error codes when a load fails.
 */
package com.cs.bd.luckydog.core.ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.cs.bd.luckydog.core.LuckyDogManager;
import com.cs.bd.luckydog.core.SdkParams;
import com.cs.bd.luckydog.core.interstitial.AdmobInterstitialOpt;
import com.cs.bd.luckydog.core.interstitial.ApplovinInterstitialOpt;
import com.cs.bd.luckydog.core.interstitial.ApplovinInterstitialShowOpt;
import com.cs.bd.luckydog.core.reward.AdmobRewardOpt;
import com.cs.bd.luckydog.core.reward.ApplovinRewardOpt;
import com.google.android.gms.ads.MobileAds;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import flow.frame.ad.AdConfig;
import flow.frame.ad.loader.AdLoader;
import flow.frame.ad.loader.LoadedAd;
import flow.frame.ad.loader.RewardCallback;
import flow.frame.outload.OutLoader;

@RunWith(RobolectricTestRunner.class)
public class OptAdLoaderTest {

    private Activity activity;

    @Before
    public void setUp() {
        LuckyDogManager.getInstance().params = new SdkParams();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        OutLoader.setParams(new AdConfig(8, 2), new OutLoader.Params("app", "admob-interstitial"));
        OutLoader.setParams(new AdConfig(20, 2), new OutLoader.Params("app", "max-interstitial"));
        OutLoader.setParams(new AdConfig(8, 4), new OutLoader.Params("app", "admob-reward"));
        OutLoader.setParams(new AdConfig(50, 4), new OutLoader.Params("app", "max-reward"));
        // The mediation name is static and is set by the rewarded test, so each test starts with
        // it cleared.
        MobileAds.mediationAdapterClassName = null;
    }

    @Test
    public void interstitialsLoadStayValidForAnHourAndShow() {
        checkInterstitial(new OptAdLoader("admob", activity, 1, AdmobInterstitialOpt.INSTANCE),
                AdmobInterstitialOpt.INSTANCE);
        checkInterstitial(new ApplovinInterstitialShowOpt("max", activity, 1, ApplovinInterstitialOpt.INSTANCE),
                ApplovinInterstitialOpt.INSTANCE);
    }

    private void checkInterstitial(OptAdLoader loader, AdConfigHelper opt) {
        Events events = load(loader);
        Object ad = events.ad;
        long now = System.currentTimeMillis();
        // An interstitial loaded 59 minutes ago is still valid and one loaded 61 minutes ago is
        // not, so the limit lies between them.
        assertTrue(opt.isValid(new LoadedAd(ad, now - 59 * 60 * 1000)));
        assertFalse(opt.isValid(new LoadedAd(ad, now - 61 * 60 * 1000)));
        // While the ad is still valid, load reports the same ad again without a new load, which is
        // why two loaded entries appear.
        loader.load(); // still valid: handed out again, no new load
        assertSame(ad, events.ad);
        loader.show(ad);
        assertEquals("[loaded, loaded, display, dismiss]", events.list.toString());
    }

    @Test
    public void rewardedVideosLoadShowAndReward() {
        // A mediation adapter name for the MoPub adapter must make the loaded result report
        // mopubMediated.
        MobileAds.mediationAdapterClassName = "mopub.MoPubAdapter";
        Events admob = load(new OptAdLoader("admob", activity, 2, AdmobRewardOpt.INSTANCE));
        assertTrue(admob.mopubMediated);
        checkReward(admob, AdmobRewardOpt.INSTANCE);

        MobileAds.mediationAdapterClassName = null;
        Events max = load(new OptAdLoader("max", activity, 2, ApplovinRewardOpt.INSTANCE));
        assertFalse(max.mopubMediated);
        checkReward(max, ApplovinRewardOpt.INSTANCE);
    }

    private void checkReward(Events events, AdConfigHelper opt) {
        // A timestamp of 0 is still valid, so a rewarded ad does not age before it is shown;
        // showing it makes it invalid.
        LoadedAd loaded = new LoadedAd(events.ad, 0);
        assertTrue(opt.isValid(loaded));
        events.loader.show(events.ad);
        assertFalse(opt.isValid(loaded));
        assertEquals("[loaded, display, reward, dismiss]", events.list.toString());
    }

    @Test
    public void loadErrorsReachTheCallback() {
        // An empty ad id makes the load fail with error 1.
        OutLoader.setParams(new AdConfig(8, 2), new OutLoader.Params("app", ""));
        Events events = load(new OptAdLoader("admob", activity, 1, AdmobInterstitialOpt.INSTANCE));
        assertEquals("[error 1]", events.list.toString());

        // Null Params gives OutLoader.ERROR_NO_CONFIG instead.
        OutLoader.setParams(new AdConfig(50, 4), null);
        events = load(new OptAdLoader("max", activity, 2, ApplovinRewardOpt.INSTANCE));
        assertEquals("[error " + OutLoader.ERROR_NO_CONFIG + "]", events.list.toString());
    }

    private static Events load(OptAdLoader loader) {
        Events events = new Events();
        loader.callbacks.add(events);
        loader.load();
        ShadowLooper.idleMainLooper();
        // The loader is stored so that checkReward can show the ad through it.
        events.loader = loader;
        return events;
    }

    /**
     * Records callback names in the order they arrive and keeps the last ad loaded, for comparison
     * with assertSame.
     */
    static final class Events extends RewardCallback {
        final List<String> list = new ArrayList<>();
        AdLoader loader;
        Object ad;

        @Override
        public void onAdLoaded(AdLoader loader, Object ad) {
            list.add("loaded");
            this.ad = ad;
        }

        @Override
        public void onAdError(AdLoader loader, int code) {
            list.add("error " + code);
        }

        @Override
        public void onAdDisplay(AdLoader loader, Object ad) {
            list.add("display");
        }

        @Override
        public void onAdDismiss(AdLoader loader, Object ad) {
            list.add("dismiss");
        }

        @Override
        public void onAdReward(AdLoader loader, Object ad) {
            list.add("reward");
        }
    }
}
