package com.applovin.mediation.ads;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;

import standin.AdNetwork;

/**
 * Stand-in for what AppLovin MAX's interstitial and rewarded ads share: a load answers at once
 * (it fails without an ad unit id); a show of the ready ad reports displayed, what the ad itself
 * adds, a click if the viewer clicks, and hidden; a show of an ad that is not ready fails.
 */
abstract class MaxFullscreenAd implements MaxAd {

    static final int NO_FILL = 204;
    static final int DISPLAY_FAILED = -23;

    private final String adUnitId;
    MaxAdListener listener;
    private boolean ready;

    MaxFullscreenAd(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void loadAd() {
        AdNetwork.post(() -> {
            if (AdNetwork.isEmpty(adUnitId)) {
                listener.onAdLoadFailed(adUnitId, NO_FILL);
            } else {
                ready = true;
                listener.onAdLoaded(this);
            }
        });
    }

    public boolean isReady() {
        return ready;
    }

    public void showAd() {
        if (!ready) {
            listener.onAdDisplayFailed(this, DISPLAY_FAILED);
            return;
        }
        ready = false;
        listener.onAdDisplayed(this);
        play();
        if (AdNetwork.clicks) {
            listener.onAdClicked(this);
        }
        listener.onAdHidden(this);
    }

    void play() {
    }
}
