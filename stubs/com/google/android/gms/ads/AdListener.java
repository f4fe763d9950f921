package com.google.android.gms.ads;

/**
 * Stand-in for AdMob's (Google Mobile Ads) listener of a banner or interstitial ad.
 */
public abstract class AdListener {

    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdOpened() {
    }

    public void onAdClicked() {
    }

    public void onAdClosed() {
    }
}
