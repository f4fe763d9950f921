package com.vungle.warren;

/**
 * Stand-in for Vungle's callback of an ad's load.
 */
public interface LoadAdCallback {

    void onAdLoad(String placementReferenceId);

    void onError(String placementReferenceId, Throwable throwable);
}
