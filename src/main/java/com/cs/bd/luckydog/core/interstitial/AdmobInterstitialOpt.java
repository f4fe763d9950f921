/*
 * Loads, checks and shows AdMob interstitial ads for the shared ad loader, and drops cached ones
 * an hour after loading through ExpiringOpt. loadOutAd registers a config and a task on the
 * request. When that task runs, it initializes the SDK, builds an InterstitialAd, wires a new
 * AdmobInterstitialListener to the ad and the loader's callback, stores the listener on the
 * OptAdLoader, and sends the request. canUse reports the mediation adapter name before it defers
 * to the base check.
 */
package com.cs.bd.luckydog.core.interstitial;

import android.content.Context;

import com.google.android.gms.ads.AdActivity;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

import com.cs.bd.luckydog.core.ad.OptAdLoader;
import com.cs.bd.luckydog.core.statistic.Tracker;
import com.cs.bd.luckydog.core.util.DogLogger;

import flow.frame.ad.AdConfig;
import flow.frame.ad.loader.AdLoader;
import flow.frame.outload.OutLoader;
import flow.frame.util.Logger;

public final class AdmobInterstitialOpt extends ExpiringOpt {

    /**
     * The same config object is passed to addConfig and used as the key in setTask, which ties the
     * task to that config.
     */
    private final static AdConfig CONFIG = new AdConfig(8, 2);

    /**
     * Only this one instance exists, because the constructor is private.
     */
    public static final AdmobInterstitialOpt INSTANCE = new AdmobInterstitialOpt();

    private AdmobInterstitialOpt() {
        super("AdmobInterstitialOpt");
    }

    @Override
    public final void loadOutAd(AdLoader loader, OutLoader.Request request)
            throws Throwable {
        // Logs each SDK class that is present on the class path
        Class[] classes = {InterstitialAd.class, AdActivity.class};
        for (Class clazz : classes) {
            Logger.debug(tag, "tellClass: 类路径存在 ：", clazz);
        }
        // The loader must be an OptAdLoader. Any other AdLoader throws ClassCastException here,
        // and loadOutAd passes it on to its caller.
        final OptAdLoader optLoader = (OptAdLoader) loader;
        request.addConfig(CONFIG);
        request.setTask(CONFIG, new OutLoader.Task() {
            @Override
            public void load(Context context, OutLoader.Callback callback, OutLoader.Params params) {
                MobileAds.initialize(optLoader.getContext(), params.getAppId());
                final AdmobInterstitialListener listener = new AdmobInterstitialListener(optLoader.tag);
                // The ad is built on the application context, not on the loader's own context.
                InterstitialAd adInstance =
                        new InterstitialAd(optLoader.getContext().getApplicationContext());
                adInstance.setAdUnitId(params.getAdUnitId());
                adInstance.setAdListener(listener.adListener);
                // The listener is bound to the ad and the callback before loadAd, so callbacks from
                // the load find both set.
                listener.bind(adInstance, callback);
                // This replaces any listener that an earlier load left on the same loader.
                optLoader.listener = listener;
                adInstance.loadAd(new AdRequest.Builder().build());
                DogLogger.info("AdmobInterstitialOpt", "loadOutAd: 通过 admob.loadAd 获取广告");
                // The load is tracked as soon as the request is sent, not when an ad arrives.
                Tracker.trackLoad(optLoader.getContext(), optLoader.position);
            }
        });
    }

    @Override
    public final boolean isAdType(Object ad) {
        return ad instanceof InterstitialAd;
    }

    @Override
    public final boolean canUse(AdLoader loader, Object ad) {
        if (ad instanceof InterstitialAd) {
            InterstitialAd adInstance = (InterstitialAd) ad;
            // A failure while reading the adapter name is caught and logged, so canUse still
            // reaches the base check.
            try {
                String mediationName = adInstance.getMediationAdapterClassName();
                DogLogger.debug("AdmobInterstitialOpt", "canUse: Mediation Name:", mediationName);
                Tracker.trackMediation(loader.getContext(), mediationName, loader.position);
            } catch (Throwable e) {
                e.printStackTrace();
                DogLogger.info("AdmobInterstitialOpt", "canUse: 获取 Mediation Name 发生异常：", e);
            }
        }
        return super.canUse(loader, ad);
    }

    @Override
    public final void showAd(Object ad) {
        InterstitialAd admob = (InterstitialAd) ad;
        // The cast throws for any other ad type. isAdType tells whether it holds.
        admob.show();
    }
}
