package com.cs.bd.luckydog.core.ad;

import com.cs.bd.luckydog.core.util.DogLogger;

import flow.frame.ad.AdConfig;
import flow.frame.ad.loader.AdLoader;
import flow.frame.ad.loader.LoadedAd;
import flow.frame.outload.OutLoader;

/**
 * One ad placement: sets up its SDK, registers the load of its configs with an OutLoader request,
 * tells its ads apart, judges whether a loaded ad is still valid, shows and releases it.
 */
public abstract class AdConfigHelper {

    public final String tag;

    public AdConfigHelper(String tag, AdConfig... adConfigs) {
        this.tag = tag;
    }

    public abstract boolean isAdType(Object ad);

    public abstract boolean isValid(LoadedAd item);

    public abstract void loadOutAd(AdLoader loader, OutLoader.Request request) throws Throwable;

    public abstract void showAd(Object ad);

    /**
     * Whether the loader may hand the freshly loaded ad to its callbacks.
     */
    public boolean canUse(AdLoader loader, Object ad) {
        return true;
    }

    public void initSdk(AdLoader loader) {
        DogLogger.info(tag, "initSdk: ", loader.tag);
    }

    public void release(AdLoader loader, Object ad) {
        DogLogger.info(tag, "release: ", ad);
    }
}
