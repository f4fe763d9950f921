package com.beldafen.advertisingsdk.adsdk.data;

/**
 * A reward video loaded from MoPub.
 */
public final class MoPubAdData extends AdData {
}
