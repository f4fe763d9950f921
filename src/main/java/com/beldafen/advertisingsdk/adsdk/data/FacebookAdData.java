package com.beldafen.advertisingsdk.adsdk.data;

/**
 * A reward video loaded from Facebook.
 */
public final class FacebookAdData extends AdData {
}
