package jp.lannero.lib.model.interfaces;

/**
 * Shows or hides a wall ad.
 */
public interface WallAdInterface {

	/**
	 * CoffeeActivity ignores these calls while no registered unit implements them.
	 */
	void showWallAd();
	void hideWallAd();
}
