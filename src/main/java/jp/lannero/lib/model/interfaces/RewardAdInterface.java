/*
 * Contract to show, hide and query loading of reward ads by ad id.
 */
package jp.lannero.lib.model.interfaces;

public interface RewardAdInterface {

	void showRewardAd(final String ad_id);
	void hideRewardAd(final String ad_id);
	boolean isLoadedRewardAd(final String ad_id);
}
