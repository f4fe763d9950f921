package com.beldafen.advertisingsdk.ads;

import com.beldafen.advertisingsdk.adsdk.data.MoPubAdData;
import com.mopub.common.MoPubReward;
import com.mopub.mobileads.MoPubErrorCode;
import com.mopub.mobileads.MoPubRewardedVideoListener;

import java.util.Set;

/**
 * MoPub
 *
 */
final class AdManager$AdLoader$12 implements MoPubRewardedVideoListener {
    final /* synthetic */ AdManager.AdLoader loader;

    AdManager$AdLoader$12(AdManager.AdLoader loader) {
        this.loader = loader;
    }

    @Override
    public final void onRewardedVideoLoadSuccess(String adUnitId) {
        // The id is the loader's request id, not adUnitId.
        MoPubAdData adData = new MoPubAdData();
        adData.id = loader.getAdRequestId();
        AdManager.access$7200(loader.adManager, loader.getAdRequestId(), adData);
    }

    @Override
    public final void onRewardedVideoLoadFailure(String adUnitId, MoPubErrorCode moPubErrorCode) {
        AdManager.access$7000(loader.adManager);
    }

    @Override
    public final void onRewardedVideoStarted(String adUnitId) {
        // From here on the MoPub adUnitId is passed instead of the request id used on load.
        AdManager.access$7400(loader.adManager, adUnitId);
    }

    @Override
    public final void onRewardedVideoPlaybackError(String adUnitId, MoPubErrorCode moPubErrorCode) {
        // listener may be null, and then the failure is dropped.
        if (loader.adManager.listener != null) {
            loader.adManager.listener.onShowFailed();
        }
        AdManager.access$7600(loader.adManager, adUnitId);
    }

    @Override
    public final void onRewardedVideoClicked(String adUnitId) {
        AdManager.access$7700(loader.adManager, adUnitId);
    }

    @Override
    public final void onRewardedVideoClosed(String adUnitId) {
        AdManager.access$7600(loader.adManager, adUnitId);
    }

    /**
     * The set of ad unit ids and the reward are ignored.
     */
    @Override
    public final void onRewardedVideoCompleted(Set<String> adUnitId, MoPubReward reward) {
        AdManager.access$7500(loader.adManager);
    }
}
