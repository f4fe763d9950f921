/*
 * Adapts AdMob rewarded video callbacks to AdOptListener notifications through one shared
 * instance. Load and failure map to success and error, open to display, reward to reward, close to
 * dismiss. The AdMob error code passes through unchanged.
 */
package com.cs.bd.luckydog.core.reward;

import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

import com.cs.bd.luckydog.core.ad.AdOptListener;
import com.cs.bd.luckydog.core.util.DogLogger;

/**
 * The one listener of AdMob's rewarded video: forwards its callbacks to the matching AdOptListener
 * notifications. Leaving the app counts as a click; start and completion only log.
 */
public final class AdmobRewardListener extends AdOptListener implements RewardedVideoAdListener {

    /**
     * The only instance, since the constructor is private; every rewarded video load is expected
     * to use this listener.
     */
    public static final AdmobRewardListener INSTANCE = new AdmobRewardListener();

    private AdmobRewardListener() {
        // The name handed to AdOptListener for this listener.
        super("AdmobRewardListener");
    }

    @Override
    public void onRewardedVideoAdLoaded() {
        notifyAdSuccess();
    }

    @Override
    public void onRewardedVideoAdFailedToLoad(int errorCode) {
        DogLogger.debug(tag, "onRewardedVideoAdFailedToLoad: ", errorCode);
        notifyAdError(errorCode);
    }

    @Override
    public void onRewardedVideoAdOpened() {
        notifyAdDisplay();
    }

    @Override
    public void onRewardedVideoStarted() {
        DogLogger.debug(tag, "onRewardedVideoStarted");
    }

    @Override
    public void onRewardedVideoCompleted() {
        DogLogger.debug(tag, "onRewardedVideoCompleted");
    }

    @Override
    public void onRewarded(RewardItem rewardItem) {
        // Only the fact of a reward is notified; the reward item's type and amount are not passed
        // on.
        notifyAdReward();
    }

    @Override
    public void onRewardedVideoAdLeftApplication() {
        notifyAdClick();
    }

    @Override
    public void onRewardedVideoAdClosed() {
        notifyAdDismiss();
    }
}
