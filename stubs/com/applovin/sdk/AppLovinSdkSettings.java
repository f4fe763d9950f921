package com.applovin.sdk;

/**
 * Stand-in for AppLovin's SDK settings.
 */
public final class AppLovinSdkSettings {

    private boolean testAdsEnabled;

    public void setTestAdsEnabled(boolean testAdsEnabled) {
        this.testAdsEnabled = testAdsEnabled;
    }
}
