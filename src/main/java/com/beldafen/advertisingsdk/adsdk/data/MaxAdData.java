package com.beldafen.advertisingsdk.adsdk.data;

/**
 * A reward video loaded from AppLovin MAX.
 */
public final class MaxAdData extends AdData {
}
