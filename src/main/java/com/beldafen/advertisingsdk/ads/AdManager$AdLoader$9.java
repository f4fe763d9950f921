package com.beldafen.advertisingsdk.ads;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.beldafen.advertisingsdk.adsdk.data.MaxAdData;

/**
 * AppLovin
 *
 */
final class AdManager$AdLoader$9 implements MaxAdListener {
    final /* synthetic */ AdManager.AdLoader loader;

    AdManager$AdLoader$9(AdManager.AdLoader loader) {
        this.loader = loader;
    }

    @Override
    public final void onAdLoaded(MaxAd ad) {
        MaxAdData adData = new MaxAdData();
        adData.id = loader.getAdRequestId();
        AdManager.access$7200(loader.adManager, loader.getAdRequestId(), adData);
    }

    @Override
    public final void onAdLoadFailed(String adUnitId, int errorCode) {
        AdManager.access$7000(loader.adManager);
    }

    @Override
    public final void onAdDisplayed(MaxAd ad) {
        // The display is taken as the start of the ad.
        AdManager.access$7400(loader.adManager, loader.getAdRequestId());
    }

    @Override
    public final void onAdHidden(MaxAd ad) {
        // Every hide, watched or not, calls access$7500 before access$7600, since this listener
        // has no reward event.
        AdManager.access$7500(loader.adManager);
        AdManager.access$7600(loader.adManager, loader.getAdRequestId());
    }

    @Override
    public final void onAdClicked(MaxAd ad) {
        AdManager.access$7700(loader.adManager, loader.getAdRequestId());
    }

    /**
     * listener may be null; access$7600 runs either way.
     */
    @Override
    public final void onAdDisplayFailed(MaxAd ad, int errorCode) {
        if (loader.adManager.listener != null) {
            loader.adManager.listener.onShowFailed();
        }
        AdManager.access$7600(loader.adManager, loader.getAdRequestId());
    }
}
