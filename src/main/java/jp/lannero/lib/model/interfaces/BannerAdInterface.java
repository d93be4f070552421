/*
 * Contract for showing and hiding a banner advertisement.
 */
package jp.lannero.lib.model.interfaces;

public interface BannerAdInterface {

	void showBannerAd();
	void hideBannerAd();
}
