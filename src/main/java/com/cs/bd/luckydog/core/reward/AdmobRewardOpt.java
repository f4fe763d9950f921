/*
 * Loads, checks, shows and frees AdMob rewarded video ads through the SDK's shared RewardedVideoAd
 * instance. Both initSdk and each load point that instance at the singleton AdmobRewardListener.
 * The load task binds the listener to the ad and the callback, stores it on the loader and
 * requests an ad. If an ad is already loaded, it reports success at once. canUse reports the
 * mediation adapter, isValid follows isLoaded, and release destroys the ad after the base release.
 */
package com.cs.bd.luckydog.core.reward;

import android.content.Context;

import com.cs.bd.luckydog.core.ad.AdConfigHelper;
import com.cs.bd.luckydog.core.ad.OptAdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardedVideoAd;

import com.cs.bd.luckydog.core.statistic.Tracker;
import com.cs.bd.luckydog.core.util.DogLogger;

import flow.frame.ad.AdConfig;
import flow.frame.ad.loader.AdLoader;
import flow.frame.ad.loader.LoadedAd;
import flow.frame.ad.loader.RewardCallback;
import flow.frame.outload.OutLoader;
import flow.frame.util.ListHelper;

public final class AdmobRewardOpt extends AdConfigHelper {

    private final static AdConfig CONFIG = new AdConfig(8, 4);

    /**
     * This field is public, volatile and not final, so it can be reassigned.
     */
    public static volatile AdmobRewardOpt INSTANCE = new AdmobRewardOpt();

    private AdmobRewardOpt() {
        super("AdmobRewardOpt");
    }

    @Override
    public final boolean isAdType(Object ad) {
        return ad instanceof RewardedVideoAd;
    }

    @Override
    public final boolean canUse(AdLoader loader, Object ad) {
        if (ad instanceof RewardedVideoAd) {
            RewardedVideoAd adInstance = (RewardedVideoAd) ad;
            try {
                String mediationName = adInstance.getMediationAdapterClassName();
                DogLogger.debug("AdmobRewardOpt", "canUse: Mediation Name:", mediationName);
                // A null adapter name is still tracked, but it never triggers the MoPub flag
                // below.
                Tracker.trackMediation(loader.getContext(), mediationName, loader.position);
                // Flags the reward callbacks when the ad is served through MoPub mediation
                if (mediationName != null && mediationName.startsWith("mopub")) {
                    // Callbacks are read by index, and only RewardCallback instances are changed.
                    // Other callback types are left alone.
                    for (int i = 0; i < loader.callbacks.list.size(); i++) {
                        AdLoader.Callback item = ListHelper.get(loader.callbacks.list, i);
                        if (item instanceof RewardCallback) {
                            ((RewardCallback) item).mopubMediated = true;
                        }
                    }
                }
            } catch (Throwable e) {
                // Errors are logged and swallowed, so the MoPub flag may stay unset while canUse
                // still returns the base result.
                e.printStackTrace();
                DogLogger.info("AdmobRewardOpt", "canUse: 获取 Mediation Name 发生异常：", e);
            }
        }
        return super.canUse(loader, ad);
    }

    @Override
    public final void release(AdLoader loader, Object ad) {
        super.release(loader, ad);
        // The base release runs first, and then the SDK ad is destroyed with the loader's context.
        if (ad instanceof RewardedVideoAd) {
            RewardedVideoAd adInstance = (RewardedVideoAd) ad;
            Context context = loader.getContext();
            adInstance.destroy(context);
        }
    }

    @Override
    public final boolean isValid(LoadedAd loadedAd) {
        // Validity follows the SDK's loaded state rather than age, unlike ExpiringOpt.
        RewardedVideoAd admob = (RewardedVideoAd) loadedAd.ad;
        return admob.isLoaded();
    }

    @Override
    public final void initSdk(AdLoader loader) {
        super.initSdk(loader);
        // The listener is set when the SDK starts, before any load runs.
        MobileAds.getRewardedVideoAdInstance(loader.getContext())
                .setRewardedVideoAdListener(AdmobRewardListener.INSTANCE);
    }

    @Override
    public final void loadOutAd(final AdLoader loader, OutLoader.Request request) {
        final OptAdLoader optLoader = (OptAdLoader) loader;
        request.addConfig(CONFIG);
        request.setTask(CONFIG, new OutLoader.Task() {
            @Override
            public void load(Context context, OutLoader.Callback callback, OutLoader.Params params) {
                // The shared instance comes from the task's context, while initialize below uses
                // the loader's application context.
                RewardedVideoAd admob =
                        MobileAds.getRewardedVideoAdInstance(context);
                MobileAds.initialize(loader.getContext()
                        .getApplicationContext(), params.getAppId());
                final AdmobRewardListener listener = AdmobRewardListener.INSTANCE;
                admob
                        .setRewardedVideoAdListener(listener);
                // Binding comes before loadAd, so a success that arrives during the request finds
                // the callback set.
                listener.bind(admob, callback);
                optLoader.listener = listener;
                admob.loadAd(params.getAdUnitId(),
                        new AdRequest.Builder().build());
                // If the SDK already holds an ad, success is notified right away and trackLoad is
                // skipped. Otherwise the load is tracked and the result comes later through the
                // listener.
                if (admob.isLoaded()) {
                    DogLogger.info(optLoader.tag, "loadOutAd: 当前 Admob 平台已经存在缓存好的广告，直接判定加载成功");
                    listener.notifyAdSuccess();
                    return;
                }
                DogLogger.info(optLoader.tag, "loadOutAd: 通过 admob.loadAd 获取广告");
                Tracker.trackLoad(context, optLoader.position);
            }
        });
    }

    @Override
    public final void showAd(Object ad) {
        RewardedVideoAd admob = (RewardedVideoAd) ad;
        // Unlike isValid, show does not check isLoaded first.
        admob.show();
    }
}
