package com.beldafen.advertisingsdk.adsdk.data;

/**
 * A loaded reward video, by its id (some networks give none).
 */
public class AdData {

    public String id;
}
