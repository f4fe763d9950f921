/*
 * Turns AppLovin MAX interstitial events into AdOptListener notifications and logs each one under
 * the tag. A load maps to success, a load failure to an error with its code, a hidden ad to a
 * dismiss, and display and click map to their own notifications.
 */
package com.cs.bd.luckydog.core.interstitial;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;

import com.cs.bd.luckydog.core.ad.AdOptListener;
import com.cs.bd.luckydog.core.util.DogLogger;

public final class ApplovinInterstitialListener extends AdOptListener
        implements MaxAdListener {

    public ApplovinInterstitialListener(String tag) {
        super(tag);
    }

    @Override
    public final void onAdLoaded(MaxAd ad) {
        DogLogger.debug(tag, "onAdLoaded: ", ad);
        notifyAdSuccess();
    }

    @Override
    public final void onAdLoadFailed(String adUnitId, int errorCode) {
        DogLogger.debug(tag, "onAdLoadFailed: ", adUnitId, "   errCode:", errorCode);
        notifyAdError(errorCode);
    }

    @Override
    public final void onAdDisplayed(MaxAd ad) {
        DogLogger.debug(tag, "onAdDisplayed: ", ad);
        notifyAdDisplay();
    }

    @Override
    public final void onAdHidden(MaxAd ad) {
        DogLogger.debug(tag, "onAdHidden: ", ad);
        notifyAdDismiss();
    }

    @Override
    public final void onAdClicked(MaxAd ad) {
        DogLogger.debug(tag, "onAdClicked: ", ad);
        notifyAdClick();
    }

    @Override
    public final void onAdDisplayFailed(MaxAd ad, int errorCode) {
        // Nothing is notified here, so a failed display reaches the callback neither as an error
        // nor as a dismiss.
        DogLogger.debug(tag, "onAdDisplayFailed: ", ad, " code:", errorCode);
    }
}
