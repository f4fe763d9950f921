/*
 * Loads, checks and shows AppLovin MAX rewarded ads. initSdk sets MAX as the mediation provider,
 * starts the SDK and sets test ads from the manager's test-server flag. The load task takes the
 * rewarded ad for the given unit id on the loader's Activity, binds the singleton
 * ApplovinRewardListener and starts loading. If the ad is already ready, it notifies success
 * without tracking the load. isValid follows readiness, and showAd shows only a ready ad.
 */
package com.cs.bd.luckydog.core.reward;

import android.app.Activity;
import android.content.Context;

import com.applovin.mediation.ads.MaxRewardedAd;
import com.applovin.sdk.AppLovinSdk;
import com.cs.bd.luckydog.core.ad.AdConfigHelper;
import com.cs.bd.luckydog.core.ad.OptAdLoader;

import com.cs.bd.luckydog.core.LuckyDogManager;
import com.cs.bd.luckydog.core.statistic.Tracker;
import com.cs.bd.luckydog.core.util.DogLogger;

import flow.frame.ad.AdConfig;
import flow.frame.ad.loader.AdLoader;
import flow.frame.ad.loader.LoadedAd;
import flow.frame.outload.OutLoader;

public final class ApplovinRewardOpt extends AdConfigHelper {

    /**
     * This field is public, volatile and not final, so it can be reassigned.
     */
    public static volatile ApplovinRewardOpt INSTANCE = new ApplovinRewardOpt();

    private final static AdConfig CONFIG = new AdConfig(50, 4);

    private ApplovinRewardOpt() {
        super("ApplovinRewardOpt");
    }

    @Override
    public final boolean isAdType(Object ad) {
        return ad instanceof MaxRewardedAd;
    }

    @Override
    public final boolean isValid(LoadedAd loadedAd) {
        // Readiness is the only test, and no age limit applies.
        MaxRewardedAd applovinMax = (MaxRewardedAd) loadedAd.ad;
        return applovinMax.isReady();
    }

    @Override
    public final void initSdk(AdLoader loader) {
        super.initSdk(loader);
        Context context = loader.getContext().getApplicationContext();
        // The provider is set before initializeSdk, in the same order as in the interstitial
        // helper.
        AppLovinSdk.getInstance(context) .setMediationProvider("max");
        AppLovinSdk.initializeSdk(context);
        boolean testServer = LuckyDogManager.getInstance().params.mTestServer;
        AppLovinSdk.getInstance(context). getSettings().
                setTestAdsEnabled(testServer);
    }

    @Override
    public final void loadOutAd(final AdLoader loader, OutLoader.Request request) {
        final OptAdLoader optLoader = (OptAdLoader) loader;
        request.addConfig(CONFIG);
        request.setTask(CONFIG, new OutLoader.Task() {
            @Override
            public void load(Context context, OutLoader.Callback callback, OutLoader.Params params) {

                DogLogger.info("ApplovinRewardOpt", "loadOutAd: 通过outLoader开始加载Applovin");
                // The loader's context must be an Activity, or this cast throws when the task
                // runs.
                Activity activity = (Activity) loader.getContext();
                String adId = params.getAdUnitId();
                // The instance comes from getInstance for this unit id, so repeated loads of one
                // unit act on the same ad object.
                MaxRewardedAd applovinMax =
                        MaxRewardedAd.getInstance(adId, activity);
                // The singleton listener is rebound on each load. Unlike the Admob path, it is not
                // stored on optLoader.listener.
                final ApplovinRewardListener listener = ApplovinRewardListener.INSTANCE;
                listener.bind(applovinMax, callback);
                applovinMax.setListener(listener);
                applovinMax.loadAd();

                // Readiness is checked right after loadAd. If an ad is already cached, success
                // fires at once and no load is tracked. If not, the load is tracked and the result
                // waits for the listener.
                if (applovinMax.isReady()) {
                    DogLogger.info(optLoader.tag, "loadOutAd: 当前 Applovin 平台已存在缓存好的广告，直接判定加载成功");
                    listener.notifyAdSuccess();
                    return;
                }
                Tracker.trackLoad(context, optLoader.position);
            }
        });
    }

    @Override
    public final void showAd(Object ad) {
        MaxRewardedAd applovinMax = (MaxRewardedAd) ad;
        // An ad that is not ready is skipped without any notification.
        if (applovinMax.isReady()) {
            applovinMax.showAd();
        }
    }
}
