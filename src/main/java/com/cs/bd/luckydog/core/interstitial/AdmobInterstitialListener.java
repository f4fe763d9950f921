/*
 * Holds an AdMob AdListener whose callbacks become AdOptListener notifications: load success and
 * failure, open as display, click, and close as dismiss.
 */
package com.cs.bd.luckydog.core.interstitial;

import com.google.android.gms.ads.AdListener;

import com.cs.bd.luckydog.core.ad.AdOptListener;
import com.cs.bd.luckydog.core.util.DogLogger;

/**
 * Forwards AdMob interstitial callbacks, through its adListener, to the matching AdOptListener
 * notifications.
 */
public final class AdmobInterstitialListener extends AdOptListener {

    /**
     * The notifications go to the ad and callback that bind last set, so bind must come before
     * AdMob calls these. No reward event is forwarded.
     */
    public final AdListener adListener = new AdListener() {
        @Override
        public void onAdLoaded() {
            DogLogger.debug(tag, "onAdLoaded");
            notifyAdSuccess();
        }

        @Override
        public void onAdFailedToLoad(int errorCode) {
            DogLogger.debug(tag, "onAdFailedToLoad: ", errorCode);
            notifyAdError(errorCode);
        }

        @Override
        public void onAdOpened() {
            notifyAdDisplay();
        }

        @Override
        public void onAdClicked() {
            notifyAdClick();
        }

        @Override
        public void onAdClosed() {
            notifyAdDismiss();
        }
    };

    public AdmobInterstitialListener(String tag) {
        super(tag);
    }
}
