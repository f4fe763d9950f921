package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.reward.RewardedVideoAd;

/**
 * Stand-in for AdMob's (Google Mobile Ads) entry point. mediationAdapterClassName stands for the
 * mediation set up in the AdMob console: the adapter that serves the ads (null: AdMob itself).
 */
public final class MobileAds {

    public static String mediationAdapterClassName;
    private static RewardedVideoAd rewardedVideoAd;

    public static void initialize(Context context, String appId) {
    }

    public static synchronized RewardedVideoAd getRewardedVideoAdInstance(Context context) {
        if (rewardedVideoAd == null) {
            rewardedVideoAd = new RewardedVideoAd();
        }
        return rewardedVideoAd;
    }
}
