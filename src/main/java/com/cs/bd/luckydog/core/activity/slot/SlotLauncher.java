/*
 * Starts the slot screen with the possibility passed as its string form, which SlotActivity parses
 * back with fromJson.
 */
package com.cs.bd.luckydog.core.activity.slot;

import android.content.Context;
import android.content.Intent;

import com.cs.bd.luckydog.core.SlotPossibility;

import flow.frame.activity.ActivityDelegate;

/**
 * Opens the slot screen for a possibility.
 */
public final class SlotLauncher {

    /**
     * SlotActivity reads the extra back under this same key.
     */
    static final String POSSIBILITY_EXTRA = SlotPossibility.class.getName();

    public static void show(Context context, SlotPossibility possibility) {
        Intent intent = ActivityDelegate.createIntent(context, SlotActivity.class);
        ActivityDelegate.startActivity(context, intent.putExtra(POSSIBILITY_EXTRA, possibility.toString()));
    }
}
