package com.google.android.gms.common.api;

/**
 * Stand-in for Google Play services' Api (sign-in is not rebuilt): names an API a client asks for.
 */
public final class Api {

	public final String name;

	public Api(final String name) {
		this.name = name;
	}
}
