/*
 * Contract to show, hide and query loading of an interstitial ad.
 */
package jp.lannero.lib.model.interfaces;

public interface InterstitialAdInterface {

	void showInterstitialAd();
	void hideInterstitialAd();
	boolean isLoadedInterstitialAd();
}
