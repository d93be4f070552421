package com.google.android.gms.ads;

/**
 * Stand-in for Google Mobile Ads' AdSize (ads are not rebuilt): a banner's size in dp.
 */
public final class AdSize {

	public static final AdSize BANNER = new AdSize(320, 50);
	public final int width;
	public final int height;

	public AdSize(final int width, final int height) {
		this.width = width;
		this.height = height;
	}
}
