package com.google.android.gms.common.api;

/**
 * Stand-in for Google Play services' Scope (sign-in is not rebuilt): an OAuth scope by its URI.
 */
public final class Scope {

	public final String uri;

	public Scope(final String uri) {
		this.uri = uri;
	}
}
