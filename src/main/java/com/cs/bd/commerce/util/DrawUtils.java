package com.cs.bd.commerce.util;

import android.content.Context;

/**
 * Converts sizes with the density that resetDensity last read from a context.
 */
public final class DrawUtils {

    private static float density = 1f;

    public static void resetDensity(Context context) {
        density = context.getResources().getDisplayMetrics().density;
    }

    public static int dip2px(float dip) {
        return (int) (dip * density + 0.5f);
    }
}
