package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

/**
 * Stand-in for Google Mobile Ads' banner AdView (ads are not rebuilt): there is no ad server, so a
 * load completes at once with a blank ad. It keeps what it received for a test to read.
 */
public class AdView extends View {

	public String adUnitId = null;
	public AdSize adSize = null;
	public int loads = 0;
	public boolean paused = false;
	public boolean destroyed = false;

	public AdView(final Context context) {
		super(context);
	}

	public void setAdUnitId(final String ad_unit_id) {
		adUnitId = ad_unit_id;
	}

	public void setAdSize(final AdSize ad_size) {
		adSize = ad_size;
	}

	public void loadAd(final AdRequest request) {
		// Only counts; the real one requests an ad.
		loads++;
	}

	public void pause() {
		paused = true;
	}

	public void resume() {
		paused = false;
	}

	public void destroy() {
		destroyed = true;
	}
}
