package com.beldafen.advertisingsdk.ads;

import com.beldafen.advertisingsdk.adsdk.RewardSkipTracker;
import com.beldafen.advertisingsdk.adsdk.data.AdMobAdData;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

/**
 * AdMob
 *
 */
final class AdManager$AdLoader$2 implements RewardedVideoAdListener {
    final /* synthetic */ AdManager.AdLoader loader;

    AdManager$AdLoader$2(AdManager.AdLoader loader) {
        this.loader = loader;
    }

    @Override
    public final void onRewardedVideoAdLoaded() {
        // 加载成功
        AdManager.access$7200(loader.adManager, loader.getAdRequestId(), new AdMobAdData());
    }

    /**
     * Opened and started can both fire; rewardStarted lets only the first one call access$7400 and
     * mark a reward as pending.
     */
    @Override
    public final void onRewardedVideoAdOpened() {
        if (!loader.adManager.rewardStarted) {
            loader.adManager.rewardPending = true;
            AdManager.access$7400(loader.adManager, loader.getAdRequestId());
            loader.adManager.rewardStarted = true;
        }
    }

    @Override
    public final void onRewardedVideoStarted() {
        // 避免重复回调
        if (!loader.adManager.rewardStarted) {
            loader.adManager.rewardPending = true;
            AdManager.access$7400(loader.adManager, loader.getAdRequestId());
            loader.adManager.rewardStarted = true;
        }
    }

    @Override
    public final void onRewardedVideoCompleted() {
        // 空实现
    }

    @Override
    public final void onRewardedVideoAdClosed() {
        // Reset on close so that the next ad can start again.
        loader.adManager.rewardStarted = false;
        AdManager.access$7600(loader.adManager, loader.getAdRequestId());
        // 未获得奖励即关闭
        if (loader.adManager.rewardPending) {
            RewardSkipTracker.getInstance().onSkipped(loader.adManager.adData);
        }
    }

    @Override
    public final void onRewarded(RewardItem rewardItem) {
        // Cleared before access$7500 so that the later close is not counted as a skip.
        loader.adManager.rewardPending = false;
        AdManager.access$7500(loader.adManager);
    }

    @Override
    public final void onRewardedVideoAdLeftApplication() {
        // Leaving the app is reported as a click.
        AdManager.access$7700(loader.adManager, loader.getAdRequestId());
    }

    @Override
    public final void onRewardedVideoAdFailedToLoad(int errorCode) {
        AdManager.access$7000(loader.adManager);
    }
}
