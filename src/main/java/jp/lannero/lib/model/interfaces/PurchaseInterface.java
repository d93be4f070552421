package jp.lannero.lib.model.interfaces;

/**
 * In-app purchase: buy, check and restore products.
 */
public interface PurchaseInterface {

	void showPurchase(final String product_name);
	void checkPurchase(final String product_name);
	/**
	 * Takes no product name, unlike the other two.
	 */
	void restorePurchase();
}
