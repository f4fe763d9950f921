package com.beldafen.advertisingsdk.ads;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxReward;
import com.applovin.mediation.MaxRewardedAdListener;
import com.beldafen.advertisingsdk.adsdk.data.MaxAdData;

/**
 * AppLovin
 *
 */
final class AdManager$AdLoader$10 implements MaxRewardedAdListener {
    final /* synthetic */ AdManager.AdLoader loader;

    AdManager$AdLoader$10(AdManager.AdLoader loader) {
        this.loader = loader;
    }

    /**
     * Reports the loader's request id, not anything taken from the MaxAd.
     */
    @Override
    public final void onRewardedVideoStarted(MaxAd ad) {
        // 用户开始观看广告。
        AdManager.access$7400(loader.adManager, loader.getAdRequestId());
    }

    /**
     * The reward is handled in onUserRewarded, not here.
     */
    @Override
    public final void onRewardedVideoCompleted(MaxAd ad) {
    }

    @Override
    public final void onUserRewarded(MaxAd maxAd, MaxReward reward) {
        AdManager.access$7500(loader.adManager);
    }

    @Override
    public final void onAdLoaded(MaxAd ad) {
        MaxAdData adData = new MaxAdData();
        // The id matches the request id passed alongside it to access$7200.
        adData.id = loader.getAdRequestId();
        AdManager.access$7200(loader.adManager, loader.getAdRequestId(), adData);
    }

    @Override
    public final void onAdLoadFailed(String adUnitId, int errorCode) {
        // adUnitId and errorCode are ignored; every failure is handled the same way.
        AdManager.access$7000(loader.adManager);
    }

    @Override
    public final void onAdDisplayed(MaxAd ad) {
        // 空实现
    }

    @Override
    public final void onAdHidden(MaxAd ad) {
        // Hiding does not call access$7500; only onUserRewarded does.
        AdManager.access$7600(loader.adManager, loader.getAdRequestId());
    }

    @Override
    public final void onAdClicked(MaxAd ad) {
        AdManager.access$7700(loader.adManager, loader.getAdRequestId());
    }

    /**
     * A failed display still runs access$7600, just as a hidden ad does.
     */
    @Override
    public final void onAdDisplayFailed(MaxAd ad, int errorCode) {
        if (loader.adManager.listener != null) {
            loader.adManager.listener.onShowFailed();
        }
        AdManager.access$7600(loader.adManager, loader.getAdRequestId());
    }

}
