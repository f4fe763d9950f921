package flow.frame.ad.loader;

/**
 * A loader's callback that is also told of the reward of a rewarded ad.
 */
public abstract class RewardCallback implements AdLoader.Callback {

	/**
	 * Set when the loaded ad is served through MoPub mediation.
	 */
	public boolean mopubMediated;

	public abstract void onAdReward(AdLoader loader, Object ad);
}
