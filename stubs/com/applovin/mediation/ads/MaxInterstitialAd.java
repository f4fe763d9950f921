package com.applovin.mediation.ads;

import android.app.Activity;

import com.applovin.mediation.MaxAdListener;

/**
 * Stand-in for AppLovin MAX's interstitial ad (see MaxFullscreenAd).
 */
public final class MaxInterstitialAd extends MaxFullscreenAd {

    /**
     * This stub ignores the activity, unlike AppLovin MAX.
     */
    public MaxInterstitialAd(String adUnitId, Activity activity) {
        super(adUnitId);
    }

    public void setListener(MaxAdListener listener) {
        this.listener = listener;
    }
}
