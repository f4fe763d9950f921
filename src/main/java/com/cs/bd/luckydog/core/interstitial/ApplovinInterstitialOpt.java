/*
 * Loads and shows AppLovin MAX interstitials, and drops cached ones an hour after loading through
 * ExpiringOpt. initSdk sets MAX as the mediation provider, starts the SDK and turns test ads on or
 * off from the manager's test-server flag. loadOutAd registers a task that builds a
 * MaxInterstitialAd on the loader's Activity, binds a new ApplovinInterstitialListener to it and
 * the callback, and starts loading.
 */
package com.cs.bd.luckydog.core.interstitial;

import android.app.Activity;
import android.content.Context;

import com.applovin.mediation.ads.MaxInterstitialAd;
import com.applovin.sdk.AppLovinSdk;

import com.cs.bd.luckydog.core.LuckyDogManager;
import com.cs.bd.luckydog.core.ad.OptAdLoader;
import com.cs.bd.luckydog.core.statistic.Tracker;
import com.cs.bd.luckydog.core.util.DogLogger;

import flow.frame.ad.AdConfig;
import flow.frame.ad.loader.AdLoader;
import flow.frame.outload.OutLoader;

public final class ApplovinInterstitialOpt extends ExpiringOpt {

    /**
     * Unlike the AdMob interstitial singleton, this field is public, volatile and not final, so it
     * can be reassigned.
     */
    public static volatile ApplovinInterstitialOpt INSTANCE = new ApplovinInterstitialOpt();

    private final static AdConfig CONFIG = new AdConfig(20, 2);

    private ApplovinInterstitialOpt() {
        super("ApplovinInterstitialOpt");
    }

    @Override
    public final void showAd(Object ad) {
        MaxInterstitialAd interstitial = (MaxInterstitialAd) ad;
        // An ad that is not ready is skipped without any notification.
        if (interstitial.isReady()) {
            interstitial.showAd();
        }
    }

    @Override
    public final boolean isAdType(Object ad) {
        return ad instanceof MaxInterstitialAd;
    }

    @Override
    public final void initSdk(AdLoader loader) {
        super.initSdk(loader);
        Context context = loader.getContext().getApplicationContext();
        // The mediation provider is set before initializeSdk, so the SDK starts with MAX already
        // chosen.
        AppLovinSdk.getInstance(context) .setMediationProvider("max");
        AppLovinSdk.initializeSdk(context);
        boolean testServer = LuckyDogManager.getInstance().params.mTestServer;
        AppLovinSdk.getInstance(context).getSettings().setTestAdsEnabled(testServer);
    }

    @Override
    public final void loadOutAd(final AdLoader loader, OutLoader.Request request)
            throws Throwable {
        final OptAdLoader optLoader = (OptAdLoader) loader;
        request.addConfig(CONFIG);
        request.setTask(CONFIG, new OutLoader.Task() {
            @Override
            public void load(Context context, OutLoader.Callback callback, OutLoader.Params params) {

                DogLogger.info("ApplovinInterstitialOpt", "loadOutAd: 通过outLoader开始加载Applovin");
                // The loader's context must be an Activity, or this cast throws when the task
                // runs.
                Activity activity = (Activity) loader.getContext();
                String adId = params.getAdUnitId();
                MaxInterstitialAd applovinMax = new MaxInterstitialAd(adId, activity);
                final ApplovinInterstitialListener listener
                        = new ApplovinInterstitialListener(loader.tag);
                // The listener is bound to the ad and the callback before it is registered and
                // before loadAd, so events from the load find both set.
                listener.bind(applovinMax, callback);
                optLoader.listener = listener;
                applovinMax.setListener(listener);
                applovinMax.loadAd();
                Tracker.trackLoad(context, optLoader.position);
            }
        });
    }
}
