package com.google.android.gms.common;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.IntentSender;

/**
 * Stand-in for Google Play services' ConnectionResult (sign-in is not rebuilt): an error code and,
 * optionally, a resolution to start.
 */
public class ConnectionResult {

	private final int errorCode;
	private final PendingIntent resolution;

	public ConnectionResult(final int error_code, final PendingIntent resolution) {
		errorCode = error_code;
		this.resolution = resolution;
	}

	public int getErrorCode() {
		return errorCode;
	}

	public boolean hasResolution() {
		return resolution != null;
	}

	public void startResolutionForResult(final Activity activity, final int request_code) throws IntentSender.SendIntentException {
		// No resolution throws here; Play services just returns.
		activity.startIntentSenderForResult(resolution.getIntentSender(), request_code, null, 0, 0, 0);
	}
}
