package com.cs.bd.luckydog.core.ad;

import flow.frame.outload.OutLoader;

/**
 * The base of the placements' SDK listeners: it reports the events of the ad it is bound to, to
 * the OutLoader callback it is bound with.
 */
public class AdOptListener {

    public final String tag;
    private Object ad;
    private OutLoader.Callback callback;

    public AdOptListener(String tag) {
        this.tag = tag;
    }

    public void bind(Object ad, OutLoader.Callback callback) {
        this.ad = ad;
        this.callback = callback;
    }

    public void notifyAdSuccess() {
        callback.onAdLoaded(ad);
    }

    public void notifyAdError(int code) {
        callback.onAdError(code);
    }

    public void notifyAdDisplay() {
        callback.onAdDisplay(ad);
    }

    public void notifyAdDismiss() {
        callback.onAdDismiss(ad);
    }

    public void notifyAdClick() {
        callback.onAdClick(ad);
    }

    public void notifyAdReward() {
        callback.onAdReward(ad);
    }
}
