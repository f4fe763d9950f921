package com.google.android.gms.ads;

import android.content.Context;

import standin.AdNetwork;

/**
 * Stand-in for AdMob's (Google Mobile Ads) interstitial ad: a load answers at once (it fails
 * without an ad unit id), and a show of the loaded ad reports opened, a click if the viewer clicks,
 * and closed.
 */
public final class InterstitialAd {

    private String adUnitId;
    private AdListener listener;
    private boolean loaded;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequest request) {
        AdNetwork.post(() -> {
            if (AdNetwork.isEmpty(adUnitId)) {
                listener.onAdFailedToLoad(AdRequest.ERROR_CODE_INVALID_REQUEST);
            } else {
                loaded = true;
                listener.onAdLoaded();
            }
        });
    }

    public void show() {
        if (!loaded) {
            return;
        }
        loaded = false;
        listener.onAdOpened();
        if (AdNetwork.clicks) {
            listener.onAdClicked();
        }
        listener.onAdClosed();
    }

    public String getMediationAdapterClassName() {
        return MobileAds.mediationAdapterClassName;
    }
}
