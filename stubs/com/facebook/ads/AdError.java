package com.facebook.ads;

/**
 * Stand-in for Facebook Audience Network's error of a load.
 */
public final class AdError {

    public static final AdError NO_FILL = new AdError();

    private AdError() {
    }
}
