package com.beldafen.advertisingsdk.adsdk.data;

/**
 * A reward video loaded from AdMob.
 */
public final class AdMobAdData extends AdData {
}
