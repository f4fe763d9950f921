package com.vungle.warren;

/**
 * Stand-in for Vungle's callback of an ad's play.
 */
public interface PlayAdCallback {

    void onAdStart(String placementReferenceId);

    void onAdEnd(String placementReferenceId, boolean completed, boolean isCTAClicked);

    void onError(String placementReferenceId, Throwable throwable);
}
