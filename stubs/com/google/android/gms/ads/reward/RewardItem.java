package com.google.android.gms.ads.reward;

/**
 * Stand-in for AdMob's (Google Mobile Ads) reward of a rewarded video.
 */
public interface RewardItem {
}
