/*
 * An OptAdLoader whose show first runs beforeShow on the ad and then hands it to the base show.
 */
package com.cs.bd.luckydog.core.interstitial;

import android.content.Context;

import com.cs.bd.luckydog.core.ad.AdConfigHelper;
import com.cs.bd.luckydog.core.ad.OptAdLoader;

public final class ApplovinInterstitialShowOpt extends OptAdLoader {

    public ApplovinInterstitialShowOpt(String tag, Context context, int adType, AdConfigHelper... adOpts) {
        super(tag, context, adType, adOpts);
    }

    @Override
    public final void show(Object ad) {
        beforeShow(ad);
        super.show(ad);
    }
}
