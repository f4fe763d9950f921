/*
 * Ad config helper that counts a loaded ad as valid only during the hour after its load time.
 */
package com.cs.bd.luckydog.core.interstitial;

import com.cs.bd.luckydog.core.ad.AdConfigHelper;

import flow.frame.ad.AdConfig;
import flow.frame.ad.loader.LoadedAd;

public abstract class ExpiringOpt extends AdConfigHelper {

	public ExpiringOpt(String tag, AdConfig... adConfigs) {
		super(tag, adConfigs);
	}

	@Override
	public final boolean isValid(LoadedAd item) {
		// Example: an ad loaded 3,540,000 ms ago is valid, and one loaded exactly 3,600,000 ms ago
		// is not.
		return System.currentTimeMillis() - item.loadTime < 60 * 60 * 1000; // 1 hour
	}

}
