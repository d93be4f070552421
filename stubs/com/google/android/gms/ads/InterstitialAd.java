package com.google.android.gms.ads;

import android.content.Context;

/**
 * Stand-in for Google Mobile Ads' InterstitialAd (ads are not rebuilt): a load completes at once;
 * show() uses the ad up and, as nothing is drawn, reports it closed at once.
 */
public class InterstitialAd {

	/**
	 * Interstitials shown in this process.
	 */
	public static int shows = 0;
	public String adUnitId = null;
	private AdListener listener = null;
	private boolean loaded = false;

	public InterstitialAd(final Context context) {
	}

	public void setAdUnitId(final String ad_unit_id) {
		adUnitId = ad_unit_id;
	}

	public void setAdListener(final AdListener ad_listener) {
		listener = ad_listener;
	}

	public void loadAd(final AdRequest request) {
		loaded = true;
	}

	public boolean isLoaded() {
		return loaded;
	}

	/**
	 * Closes at once, unlike a real ad.
	 */
	public void show() {
		if (loaded) {
			loaded = false;
			shows++;
			if (listener != null) {
				listener.onAdClosed();
			}
		}
	}
}
