package com.cs.bd.luckydog.core.ad;

import android.content.Context;

import com.cs.bd.luckydog.core.util.DogLogger;

import flow.frame.ad.loader.AdLoader;
import flow.frame.ad.loader.LoadedAd;
import flow.frame.ad.loader.RewardCallback;
import flow.frame.outload.OutLoader;

/**
 * A loader over the placements it is given: it sets up their SDKs once, loads through the first
 * placement whose ids are set, and hands out an ad again while its placement says it is valid.
 */
public class OptAdLoader extends AdLoader {

    /**
     * The SDK listener of the last load, where the placement keeps it.
     */
    public AdOptListener listener;
    private final AdConfigHelper[] adOpts;
    private final OutLoader.Callback events = new Events();
    private LoadedAd loadedAd;

    public OptAdLoader(String tag, Context context, int adType, AdConfigHelper... adOpts) {
        super(tag, context, adType);
        this.adOpts = adOpts;
        for (AdConfigHelper opt : adOpts) {
            opt.initSdk(this);
        }
    }

    @Override
    public void load() {
        LoadedAd cached = loadedAd;
        if (cached != null && optOf(cached.ad).isValid(cached)) {
            callbacks.each(c -> c.onAdLoaded(this, cached.ad));
            return;
        }
        loadedAd = null;
        if (cached != null) {
            optOf(cached.ad).release(this, cached.ad);
        }
        OutLoader.Request request = new OutLoader.Request();
        for (AdConfigHelper opt : adOpts) {
            try {
                opt.loadOutAd(this, request);
            } catch (Throwable e) {
                DogLogger.error(tag, "load: ", opt.tag, " fails", e);
            }
        }
        OutLoader.load(getContext(), request, events);
    }

    /**
     * Binds the listener of the last load to the ad, so that its show reports to this loader.
     */
    public void beforeShow(Object ad) {
        if (listener != null) {
            listener.bind(ad, events);
        }
    }

    @Override
    public void show(Object ad) {
        loadedAd = null;
        optOf(ad).showAd(ad);
    }

    private AdConfigHelper optOf(Object ad) {
        for (AdConfigHelper opt : adOpts) {
            if (opt.isAdType(ad)) {
                return opt;
            }
        }
        throw new IllegalArgumentException("No placement of " + tag + " shows " + ad);
    }

    private final class Events implements OutLoader.Callback {

        @Override
        public void onAdLoaded(Object ad) {
            if (!optOf(ad).canUse(OptAdLoader.this, ad)) {
                return;
            }
            loadedAd = new LoadedAd(ad, System.currentTimeMillis());
            callbacks.each(c -> c.onAdLoaded(OptAdLoader.this, ad));
        }

        @Override
        public void onAdError(int code) {
            callbacks.each(c -> c.onAdError(OptAdLoader.this, code));
        }

        @Override
        public void onAdDisplay(Object ad) {
            callbacks.each(c -> c.onAdDisplay(OptAdLoader.this, ad));
        }

        @Override
        public void onAdClick(Object ad) {
            callbacks.each(c -> c.onAdClick(OptAdLoader.this, ad));
        }

        @Override
        public void onAdDismiss(Object ad) {
            callbacks.each(c -> c.onAdDismiss(OptAdLoader.this, ad));
        }

        @Override
        public void onAdReward(Object ad) {
            callbacks.each(c -> {
                if (c instanceof RewardCallback) {
                    ((RewardCallback) c).onAdReward(OptAdLoader.this, ad);
                }
            });
        }
    }
}
