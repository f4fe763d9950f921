package com.mopub.mobileads;

import com.mopub.common.MoPubReward;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import standin.AdNetwork;

/**
 * Stand-in for MoPub's rewarded videos, one listener for all: a load answers at once (it fails
 * without an ad unit id); a show of a loaded video reports the start, a click if the viewer
 * clicks, the completion unless the viewer skips, and the close; a show of one not loaded fails.
 */
public final class MoPubRewardedVideos {

    private static final Set<String> LOADED = new HashSet<>();
    private static MoPubRewardedVideoListener listener;

    public static void setRewardedVideoListener(MoPubRewardedVideoListener listener) {
        MoPubRewardedVideos.listener = listener;
    }

    public static void loadRewardedVideo(String adUnitId) {
        AdNetwork.post(() -> {
            if (AdNetwork.isEmpty(adUnitId)) {
                listener.onRewardedVideoLoadFailure(adUnitId, MoPubErrorCode.MISSING_AD_UNIT_ID);
            } else {
                LOADED.add(adUnitId);
                listener.onRewardedVideoLoadSuccess(adUnitId);
            }
        });
    }

    public static void showRewardedVideo(String adUnitId) {
        if (!LOADED.remove(adUnitId)) {
            listener.onRewardedVideoPlaybackError(adUnitId, MoPubErrorCode.VIDEO_NOT_AVAILABLE);
            return;
        }
        listener.onRewardedVideoStarted(adUnitId);
        if (AdNetwork.clicks) {
            listener.onRewardedVideoClicked(adUnitId);
        }
        if (!AdNetwork.skips) {
            listener.onRewardedVideoCompleted(Collections.singleton(adUnitId), new MoPubReward());
        }
        listener.onRewardedVideoClosed(adUnitId);
    }
}
