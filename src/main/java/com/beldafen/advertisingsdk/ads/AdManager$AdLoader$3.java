package com.beldafen.advertisingsdk.ads;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.RewardedVideoAdListener;
import com.beldafen.advertisingsdk.adsdk.data.FacebookAdData;
import com.beldafen.advertisingsdk.common.TimeUtils;

/**
 * Facebook
 *
 */
final class AdManager$AdLoader$3 implements RewardedVideoAdListener {
    final /* synthetic */ AdManager.AdLoader loader;

    AdManager$AdLoader$3(AdManager.AdLoader loader) {
        this.loader = loader;
    }

    @Override
    public final void onRewardedVideoCompleted() {
        // The built string is discarded.
        new StringBuilder("fb onRewardedVideoCompleted - ").append(TimeUtils.formatTime(System.currentTimeMillis()));
        // Completion is taken as the reward.
        AdManager.access$7500(loader.adManager);
    }

    @Override
    public final void onLoggingImpression(Ad ad) {
        // The impression is taken as the start of the ad.
        AdManager.access$7400(loader.adManager, loader.getAdRequestId());
    }

    @Override
    public final void onRewardedVideoClosed() {
        AdManager.access$7600(loader.adManager, loader.getAdRequestId());
    }

    @Override
    public final void onError(Ad ad, AdError error) {
        // Every error goes here, with the Ad and AdError ignored.
        AdManager.access$7000(loader.adManager);

    }

    @Override
    public final void onAdLoaded(Ad ad) {
        // This ad data gets no id.
        AdManager.access$7200(loader.adManager, loader.getAdRequestId(), new FacebookAdData());
    }

    @Override
    public final void onAdClicked(Ad ad) {
        AdManager.access$7700(loader.adManager, loader.getAdRequestId());
    }
}
