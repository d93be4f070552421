/*
 * Places an AdMob banner in the activity's main layout and keeps one interstitial loaded, mapping
 * the banner and interstitial contracts onto the SDK. Views are created on the caller's thread,
 * while showing, hiding and load checks are posted to the UI thread. The banner starts hidden and
 * is requested either at creation or on its first show. The banner's pause, resume and destroy
 * follow the unit's lifecycle calls.
 */
package jp.lannero.lib.model.unit;

import android.view.View;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import jp.lannero.lib.model.BaseUnit;
import jp.lannero.lib.model.interfaces.BannerAdInterface;
import jp.lannero.lib.model.interfaces.InterstitialAdInterface;
import jp.lannero.lib.override.CoffeeActivity;

public class AdMobUnit extends BaseUnit implements BannerAdInterface, InterstitialAdInterface {
	
	private AdView admobView = null;
	/**
	 * True once a banner request has gone out, so later shows only change visibility.
	 */
	private boolean requested = false;
	private InterstitialAd admobInterstitial = null;
	private boolean admobInterstitialLoaded = false;
	
	public AdMobUnit(final CoffeeActivity activity) {
		
		super(activity);
	}

	/**
	 * Must run before showBannerAd or hideBannerAd, which do nothing while admobView is null. With
	 * preload true the request goes out now; with false it waits for the first show.
	 */
	public void createBannerAd(final String unit_id, final AdSize ad_size, final FrameLayout.LayoutParams params, final boolean preload) {
		admobView = new AdView(baseActivity);
		admobView.setAdUnitId(unit_id);
		admobView.setAdSize(ad_size);
		admobView.setVisibility(View.GONE);
		baseActivity.getMainLayout().addView(admobView, params);
		this.requested = preload;
		if (preload) {
			admobView.loadAd(new AdRequest.Builder().build());
		}
	}
	
	public void showBannerAd() {
		if (admobView != null) {
			baseActivity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					admobView.setVisibility(View.VISIBLE);
					if (!requested) {
						admobView.loadAd(new AdRequest.Builder().build());
						requested = true;
					}
				}
			});
		}
	}
	
	public void hideBannerAd() {
		if (admobView != null) {
			baseActivity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					admobView.setVisibility(View.GONE);
				}
			});
		}
	}

	public void createInterstitialAd(final String unit_id) {
		admobInterstitial = new InterstitialAd(baseActivity);
		admobInterstitial.setAdUnitId(unit_id);
		// A fresh request is made after each close, so the next showInterstitialAd finds a new ad
		// once it loads.
		admobInterstitial.setAdListener(new AdListener() {
			@Override
			public void onAdClosed() {
				admobInterstitial.loadAd(new AdRequest.Builder().build());
			}
		});
		admobInterstitial.loadAd(new AdRequest.Builder().build());
	}

	public void showInterstitialAd() {
		if (admobInterstitial != null) {
			baseActivity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					// If no ad has finished loading, the call is skipped rather than waited on.
					if (admobInterstitial.isLoaded()) {
						admobInterstitial.show();
					}
				}
			});
		}
	}

	public void hideInterstitialAd() {
	}

	public boolean isLoadedInterstitialAd() {
		boolean ret = false;
		if (admobInterstitial == null) {
			ret = false;
		} else {
			baseActivity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					admobInterstitialLoaded = admobInterstitial.isLoaded();
				}
			});
			ret = admobInterstitialLoaded;
		}
		return ret;
	}
	
	/**
	 * The banner is paused before the base unit and resumed after it, in mirrored order.
	 */
	@Override
	public void pause() {
		if (admobView != null) {
			admobView.pause();
		}
		super.pause();
	}
	
	@Override
	public void resume() {
		super.resume();
		if (admobView != null) {
			admobView.resume();
		}
	}
	
	@Override
	public void destroy() {
		if (admobView != null) {
			admobView.destroy();
			// Clearing the field turns later show and hide calls into no-ops.
			admobView = null;
		}
		super.destroy();
	}
}
