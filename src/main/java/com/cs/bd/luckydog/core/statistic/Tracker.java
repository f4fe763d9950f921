/*
 * Gathers the rewards SDK's statistics events as static calls. Each one only writes an info line
 * under the Tracker tag, with the event name followed by any position, page number or mediation
 * name given. Nothing is sent anywhere from here.
 */
package com.cs.bd.luckydog.core.statistic;

import android.content.Context;

import com.cs.bd.luckydog.core.util.DogLogger;

/**
 * The rewards SDK's statistics: each event is logged, no more.
 */
public final class Tracker {

    /**
     * The log tag shared by every event line.
     */
    private static final String TAG = "Tracker";

    public static void uploadCashOutShow(Context context) {
        DogLogger.info(TAG, "uploadCashOutShow");
    }

    public static void uploadCashOutClick(Context context) {
        DogLogger.info(TAG, "uploadCashOutClick");
    }

    public static void onGiftCardPageShow(Context context) {
        DogLogger.info(TAG, "onGiftCardPageShow");
    }

    public static void onGiftCardItemShow(Context context, String position) {
        DogLogger.info(TAG, "onGiftCardItemShow: ", position);
    }

    public static void onGiftCardDetailShow(Context context, Object pageNumber) {
        DogLogger.info(TAG, "onGiftCardDetailShow: ", pageNumber);
    }

    public static void trackLoad(Context context, Object position) {
        DogLogger.info(TAG, "trackLoad: ", position);
    }

    /**
     * The mediation name and position are logged in that order, with a space value between them.
     */
    public static void trackMediation(Context context, String mediationName, Object position) {
        DogLogger.info(TAG, "trackMediation: ", mediationName, " ", position);
    }
}
