package com.google.android.gms.analytics;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for a Google Analytics tracker (its server can't be reached here): a hit is the map of
 * its fields with the tracker's id and screen name, queued on the GoogleAnalytics that made it.
 */
public class Tracker {

	private final GoogleAnalytics analytics;
	public final String trackingId;
	private String screenName = null;

	Tracker(final GoogleAnalytics analytics, final String tracking_id) {
		this.analytics = analytics;
		trackingId = tracking_id;
	}

	public void setScreenName(final String screen_name) {
		screenName = screen_name;
	}

	public void send(final Map<String,String> fields) {
		Map<String,String> hit = new HashMap<String,String>(fields);
		hit.put("trackingId", trackingId);
		hit.put("screenName", screenName);
		analytics.enqueue(hit);
	}
}
