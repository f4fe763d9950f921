package com.vungle.warren;

/**
 * Stand-in for Vungle's callback of its initialization.
 */
public interface InitCallback {

    void onSuccess();

    void onError(Throwable cause);

    void onAutoCacheAdAvailable(String placementId);
}
