package com.google.android.gms.ads;

/**
 * Stand-in for Google Mobile Ads' AdRequest (ads are not rebuilt): a request with no targeting.
 */
public final class AdRequest {

	/**
	 * Builds a plain request.
	 */
	public static final class Builder {

		public AdRequest build() {
			return new AdRequest();
		}
	}
}
