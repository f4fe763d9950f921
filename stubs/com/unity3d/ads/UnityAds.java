package com.unity3d.ads;

import android.app.Activity;

import standin.AdNetwork;

/**
 * Stand-in for Unity Ads: initialize answers at once (it fails without a game id), after which
 * every placement is ready; a show reports the start and the finish (skipped if the viewer skips,
 * an error if the placement is not ready).
 */
public final class UnityAds {

    public enum FinishState {
        ERROR, SKIPPED, COMPLETED
    }

    public enum UnityAdsError {
        INITIALIZE_FAILED
    }

    private static IUnityAdsListener listener;
    private static boolean initialized;

    public static void initialize(Activity activity, String gameId, IUnityAdsListener listener) {
        UnityAds.listener = listener;
        initialized = !AdNetwork.isEmpty(gameId);
        if (!initialized) {
            listener.onUnityAdsError(UnityAdsError.INITIALIZE_FAILED, "no game id");
        }
    }

    private static boolean isReady(String placementId) {
        return initialized && !AdNetwork.isEmpty(placementId);
    }

    public static void show(Activity activity, String placementId) {
        if (!isReady(placementId)) {
            listener.onUnityAdsFinish(placementId, FinishState.ERROR);
            return;
        }
        listener.onUnityAdsStart(placementId);
        listener.onUnityAdsFinish(placementId, AdNetwork.skips ? FinishState.SKIPPED : FinishState.COMPLETED);
    }
}
