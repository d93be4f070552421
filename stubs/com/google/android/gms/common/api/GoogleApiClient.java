package com.google.android.gms.common.api;

import android.content.Context;
import android.os.Bundle;

import com.google.android.gms.common.ConnectionResult;

/**
 * Stand-in for Google Play services' GoogleApiClient (sign-in is not rebuilt): connect() signs a
 * local player in at once and calls onConnected; disconnect() signs out.
 */
public class GoogleApiClient {

	/**
	 * Told when the client connects or its connection is suspended.
	 */
	public interface ConnectionCallbacks {
		void onConnected(Bundle connectionHint);
		void onConnectionSuspended(int cause);
	}

	/**
	 * Told when a connection attempt fails.
	 */
	public interface OnConnectionFailedListener {
		void onConnectionFailed(ConnectionResult result);
	}

	private ConnectionCallbacks callbacks = null;
	private boolean connected = false;

	public void connect() {
		connected = true;
		// Called synchronously here; Play services calls back asynchronously.
		if (callbacks != null) {
			callbacks.onConnected(null);
		}
	}

	public void disconnect() {
		connected = false;
	}

	public boolean isConnected() {
		return connected;
	}

	/**
	 * Builds a client with its callbacks.
	 */
	public static class Builder {

		private final GoogleApiClient client = new GoogleApiClient();

		public Builder(final Context context) {
		}

		public Builder addConnectionCallbacks(final ConnectionCallbacks callbacks) {
			client.callbacks = callbacks;
			return this;
		}

		/**
		 * Listener dropped; Play services registers it.
		 */
		public Builder addOnConnectionFailedListener(final OnConnectionFailedListener listener) {
			return this;
		}

		public Builder addApi(final Api api) {
			return this;
		}

		public Builder addScope(final Scope scope) {
			return this;
		}

		public GoogleApiClient build() {
			return client;
		}
	}
}
