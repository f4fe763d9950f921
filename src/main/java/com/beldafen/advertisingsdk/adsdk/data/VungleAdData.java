package com.beldafen.advertisingsdk.adsdk.data;

/**
 * A reward video loaded from Vungle.
 */
public final class VungleAdData extends AdData {
}
