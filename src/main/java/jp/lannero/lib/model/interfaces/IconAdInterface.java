package jp.lannero.lib.model.interfaces;

/**
 * Shows or hides an icon ad.
 */
public interface IconAdInterface {

	/**
	 * CoffeeActivity ignores these calls while no registered unit implements them.
	 */
	void showIconAd();
	void hideIconAd();
}
