package com.google.android.gms.ads.reward;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;

import standin.AdNetwork;

/**
 * Stand-in for AdMob's (Google Mobile Ads) rewarded video: a load answers at once (it fails
 * without an ad unit id); a show of the loaded video reports opened, started, leaving the app if
 * the viewer clicks, completed and the reward unless the viewer skips, and closed.
 */
public final class RewardedVideoAd {

    private RewardedVideoAdListener listener;
    private boolean loaded;

    public void setRewardedVideoAdListener(RewardedVideoAdListener listener) {
        this.listener = listener;
    }

    public void loadAd(String adUnitId, AdRequest request) {
        AdNetwork.post(() -> {
            if (AdNetwork.isEmpty(adUnitId)) {
                listener.onRewardedVideoAdFailedToLoad(AdRequest.ERROR_CODE_INVALID_REQUEST);
            } else {
                loaded = true;
                listener.onRewardedVideoAdLoaded();
            }
        });
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show() {
        if (!loaded) {
            return;
        }
        loaded = false;
        listener.onRewardedVideoAdOpened();
        listener.onRewardedVideoStarted();
        if (AdNetwork.clicks) {
            listener.onRewardedVideoAdLeftApplication();
        }
        if (!AdNetwork.skips) {
            listener.onRewardedVideoCompleted();
            listener.onRewarded(new RewardItem() {
            });
        }
        listener.onRewardedVideoAdClosed();
    }

    public void destroy(Context context) {
        loaded = false;
    }

    public String getMediationAdapterClassName() {
        return MobileAds.mediationAdapterClassName;
    }
}
