package com.vungle.warren;

import android.content.Context;

import java.util.HashSet;
import java.util.Set;

import standin.AdNetwork;

/**
 * Stand-in for Vungle: init answers at once (it fails without an app id); a load answers a moment
 * later (it fails before init or without a placement id); a play of a loaded placement reports
 * the start and the end (completed unless the viewer skips, clicked if the viewer clicks); a play
 * of one not loaded fails.
 */
public final class Vungle {

    private static final Set<String> LOADED = new HashSet<>();
    private static boolean initialized;

    public static void init(String appId, Context context, InitCallback callback) {
        initialized = !AdNetwork.isEmpty(appId);
        if (initialized) {
            callback.onSuccess();
        } else {
            callback.onError(new IllegalArgumentException("no app id"));
        }
    }

    public static void loadAd(String placementId, LoadAdCallback callback) {
        AdNetwork.post(() -> {
            if (!initialized || AdNetwork.isEmpty(placementId)) {
                callback.onError(placementId, new IllegalStateException("cannot load " + placementId));
            } else {
                LOADED.add(placementId);
                callback.onAdLoad(placementId);
            }
        });
    }

    public static void playAd(String placementId, PlayAdCallback callback) {
        if (!LOADED.remove(placementId)) {
            callback.onError(placementId, new IllegalStateException(placementId + " is not loaded"));
            return;
        }
        callback.onAdStart(placementId);
        callback.onAdEnd(placementId, !AdNetwork.skips, AdNetwork.clicks);
    }
}
