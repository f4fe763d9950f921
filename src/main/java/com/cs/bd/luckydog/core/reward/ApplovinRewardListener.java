/*
 * Adapts MAX rewarded ad callbacks to AdOptListener notifications through one shared instance.
 * Load, load failure, display, reward, click and hide map to success, error, display, reward,
 * click and dismiss.
 */
package com.cs.bd.luckydog.core.reward;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxReward;
import com.applovin.mediation.MaxRewardedAdListener;

import com.cs.bd.luckydog.core.ad.AdOptListener;
import com.cs.bd.luckydog.core.util.DogLogger;

/**
 * The one listener of MAX rewarded ads: forwards their callbacks to the matching AdOptListener
 * notifications. Start, completion and a failed display only log.
 */
public final class ApplovinRewardListener extends AdOptListener implements MaxRewardedAdListener {

    /**
     * The only instance, since the constructor is private.
     */
    public static final ApplovinRewardListener INSTANCE = new ApplovinRewardListener();

    private ApplovinRewardListener() {
        super("ApplovinRewardListener");
    }

    @Override
    public void onAdLoaded(MaxAd ad) {
        notifyAdSuccess();
    }

    @Override
    public void onAdLoadFailed(String adUnitId, int errorCode) {
        DogLogger.debug(tag, "onAdLoadFailed: ", adUnitId, "   errCode:", errorCode);
        // The ad unit id is only logged; just the error code goes on to the error notification.
        notifyAdError(errorCode);
    }

    @Override
    public void onAdDisplayed(MaxAd ad) {
        notifyAdDisplay();
    }

    @Override
    public void onRewardedVideoStarted(MaxAd ad) {
        DogLogger.debug(tag, "onRewardedVideoStarted: ", ad);
    }

    @Override
    public void onRewardedVideoCompleted(MaxAd ad) {
        DogLogger.debug(tag, "onRewardedVideoCompleted: ", ad);
    }

    @Override
    public void onUserRewarded(MaxAd ad, MaxReward reward) {
        // Only the fact of a reward is notified; the MaxReward's label and amount are not passed
        // on.
        notifyAdReward();
    }

    @Override
    public void onAdClicked(MaxAd ad) {
        notifyAdClick();
    }

    @Override
    public void onAdHidden(MaxAd ad) {
        notifyAdDismiss();
    }

    @Override
    public void onAdDisplayFailed(MaxAd ad, int errorCode) {
        // This listener sends no error or dismiss notification for a failed display, only this log
        // line.
        DogLogger.debug(tag, "onAdDisplayFailed: ", ad, " code:", errorCode);
    }
}
