package com.google.example.games.basegameutils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.IntentSender;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;

/**
 * Stand-in for the BaseGameUtils helper of the Play Games samples: resolves a failed sign-in.
 */
public class BaseGameUtils {

	/**
	 * Starts the result's resolution for request_code and returns true; without one, shows the
	 * message and returns false. If the resolution can't start, reconnects and returns false.
	 */
	public static boolean resolveConnectionFailure(final Activity activity, final GoogleApiClient client,
			final ConnectionResult result, final int request_code, final String message) {
		if (result.hasResolution()) {
			try {
				result.startResolutionForResult(activity, request_code);
				return true;
			} catch (IntentSender.SendIntentException e) {
				client.connect();
				return false;
			}
		}
		// Always this message; the sample prefers Play services' error dialog.
		new AlertDialog.Builder(activity).setMessage(message).setNeutralButton(android.R.string.ok, null).create().show();
		return false;
	}
}
