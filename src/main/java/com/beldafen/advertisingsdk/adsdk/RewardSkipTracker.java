package com.beldafen.advertisingsdk.adsdk;

import android.util.Log;

import com.beldafen.advertisingsdk.adsdk.data.AdData;

/**
 * Counts the rewarded videos that were closed before their reward.
 */
public final class RewardSkipTracker {

    private static final RewardSkipTracker INSTANCE = new RewardSkipTracker();
    private int skippedCount;

    public static RewardSkipTracker getInstance() {
        return INSTANCE;
    }

    public synchronized void onSkipped(AdData adData) {
        skippedCount++;
        Log.i("RewardSkipTracker", "skipped: " + (adData == null ? null : adData.id) + ", " + skippedCount + " in all");
    }

    public synchronized int getSkippedCount() {
        return skippedCount;
    }
}
