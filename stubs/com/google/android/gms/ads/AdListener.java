package com.google.android.gms.ads;

/**
 * Stand-in for Google Mobile Ads' AdListener (ads are not rebuilt): told when an ad is closed.
 */
public abstract class AdListener {

	public void onAdClosed() {
	}
}
