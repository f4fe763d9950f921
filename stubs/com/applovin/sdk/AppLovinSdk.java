package com.applovin.sdk;

import android.content.Context;

/**
 * Stand-in for AppLovin's SDK entry point: one instance, holding its settings.
 */
public final class AppLovinSdk {

    private static final AppLovinSdk INSTANCE = new AppLovinSdk();
    private final AppLovinSdkSettings settings = new AppLovinSdkSettings();
    private String mediationProvider;

    public static AppLovinSdk getInstance(Context context) {
        return INSTANCE;
    }

    /**
     * This stub does nothing here, unlike AppLovin, whose call starts the SDK's initialization.
     */
    public static void initializeSdk(Context context) {
    }

    public void setMediationProvider(String mediationProvider) {
        this.mediationProvider = mediationProvider;
    }

    public AppLovinSdkSettings getSettings() {
        return settings;
    }
}
