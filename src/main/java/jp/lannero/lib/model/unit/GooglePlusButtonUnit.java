/*
 * Adds a Google +1 button, hidden at first, to the activity's main layout and points it at the
 * store details page for this app's package. show and hide change its visibility on the UI thread,
 * and resume initializes the button with its URL and request code.
 */
package jp.lannero.lib.model.unit;

import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.plus.PlusOneButton;

import jp.lannero.lib.model.BaseUnit;
import jp.lannero.lib.override.CoffeeActivity;

public class GooglePlusButtonUnit extends BaseUnit {
	
	private static final String PLUS_ONE_URL_BASE = "https://market.android.com/details?id=";
	private static final int PLUS_ONE_REQUEST_CODE = 1;
	private PlusOneButton mPlusOneButton = null;
	private String plusOneUrl = "";
	
	public GooglePlusButtonUnit(final CoffeeActivity activity) {
		
		super(activity);
	}
	
	/**
	 * Must run before show, hide or resume take effect, since each checks the button for null.
	 */
	public void createPlusButton(final ViewGroup.LayoutParams layout, final int size) {
		plusOneUrl = PLUS_ONE_URL_BASE + baseActivity.getPackageName();
		mPlusOneButton = new PlusOneButton(baseActivity);
		mPlusOneButton.setSize(size);
		mPlusOneButton.setVisibility(View.GONE);
		baseActivity.getMainLayout().addView(mPlusOneButton, layout);
	}
	
	public void show() {
		if (mPlusOneButton != null) {
			baseActivity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					mPlusOneButton.setVisibility(View.VISIBLE);
				}
			});
		}
	}
	
	public void hide() {
		if (mPlusOneButton != null) {
			baseActivity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					mPlusOneButton.setVisibility(View.GONE);
				}
			});
		}
	}
	
	@Override
	public void resume() {
		if (mPlusOneButton != null) {
			mPlusOneButton.initialize(plusOneUrl, PLUS_ONE_REQUEST_CODE);
		}
	}
}
