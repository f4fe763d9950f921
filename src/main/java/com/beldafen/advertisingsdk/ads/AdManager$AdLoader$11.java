package com.beldafen.advertisingsdk.ads;

import com.beldafen.advertisingsdk.adsdk.data.AdMobAdData;
import com.google.android.gms.ads.AdListener;

/**
 * AdMob
 *
 */
final class AdManager$AdLoader$11 extends AdListener {
    final /* synthetic */ AdManager.AdLoader loader;

    AdManager$AdLoader$11(AdManager.AdLoader loader) {
        super();
        this.loader = loader;
    }

    @Override
    public final void onAdLoaded() {
        // Unlike the other networks, this ad data gets no id.
        AdManager.access$7200(loader.adManager, loader.getAdRequestId(), new AdMobAdData());
    }

    @Override
    public final void onAdFailedToLoad(int errorCode) {
        // errorCode is ignored.
        AdManager.access$7000(loader.adManager);
    }

    @Override
    public final void onAdClicked() {
        AdManager.access$7700(loader.adManager, loader.getAdRequestId());
    }

    /**
     * Every close calls access$7500 first, then access$7600, since this listener has no separate
     * reward event.
     */
    @Override
    public final void onAdClosed() {
        AdManager.access$7500(loader.adManager);
        AdManager.access$7600(loader.adManager, loader.getAdRequestId());
    }

    @Override
    public final void onAdOpened() {
        AdManager.access$7400(loader.adManager, loader.getAdRequestId());
    }
}
