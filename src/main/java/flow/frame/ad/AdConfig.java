package flow.frame.ad;

/**
 * One kind of ad from one source: the network or placement that serves it, and the ad type
 * (2 interstitial, 4 rewarded video). Two configs with the same source and type are equal.
 */
public final class AdConfig {

	public final int source;
	public final int type;

	public AdConfig(int source, int type) {
		this.source = source;
		this.type = type;
	}

	@Override
	public boolean equals(Object o) {
		return o instanceof AdConfig && ((AdConfig) o).source == source && ((AdConfig) o).type == type;
	}

	@Override
	public int hashCode() {
		return source * 31 + type;
	}
}
