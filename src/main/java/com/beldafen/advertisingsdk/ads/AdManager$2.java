package com.beldafen.advertisingsdk.ads;

import com.beldafen.advertisingsdk.adsdk.RewardSkipTracker;
import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;

/**
 * UnityAds
 *
 */
final class AdManager$2 implements IUnityAdsListener {
    /**
     * Outer manager that every callback below reports to.
     */
    final /* synthetic */ AdManager adManager;

    AdManager$2(AdManager adManager) {
        this.adManager = adManager;
    }

    // Implement IUnityAdsListener interface methods

    @Override
    public final void onUnityAdsStart(String placementId) {
        // Called when a Unity Ads ad starts playing.
        AdManager.access$7400(this.adManager, placementId);
    }

    @Override
    public final void onUnityAdsFinish(String placementId, UnityAds.FinishState finishState) {
        // Only COMPLETED calls access$7500; SKIPPED is recorded through RewardSkipTracker instead.
        switch (finishState) {
        case ERROR:
            // Log an error
            new StringBuilder("onUnityAdsFinish, placementId = ").append(placementId).append("，ERROR");
            // listener may be null, and then the show failure is dropped.
            if (adManager.listener != null) {
                adManager.listener.onShowFailed();
            }
            break;
        case SKIPPED:
            new StringBuilder("onUnityAdsFinish, placementId = ").append(placementId).append("，SKIPPED");
            RewardSkipTracker.getInstance().onSkipped(adManager.adData);
            break;
        case COMPLETED:
            new StringBuilder("onUnityAdsFinish, placementId = ").append(placementId).append("，COMPLETED");
            AdManager.access$7500(this.adManager);
            break;
        default:
            break;
        }
        // Runs after every finish state, including ERROR and any unlisted one.
        AdManager.access$7600(this.adManager, placementId);
    }

    @Override
    public final void onUnityAdsError(UnityAds.UnityAdsError unityAdsError, String s) {
        // Both the error kind and its message are ignored.
        AdManager.access$7000(this.adManager);
    }

    @Override
    public final void onUnityAdsReady(String placementId) {
    }
}
