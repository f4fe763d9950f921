package flow.frame.ad.loader;

/**
 * An ad that a loader has loaded, with the time it was loaded at.
 */
public final class LoadedAd {

	public final Object ad;
	public final long loadTime;

	public LoadedAd(Object ad, long loadTime) {
		this.ad = ad;
		this.loadTime = loadTime;
	}
}
