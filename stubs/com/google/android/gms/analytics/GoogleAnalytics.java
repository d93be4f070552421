package com.google.android.gms.analytics;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for Google Analytics (its server can't be reached here): hits wait until
 * dispatchLocalHits hands them on, which prints them; while dry run is on they are dropped.
 */
public class GoogleAnalytics {

	private static GoogleAnalytics instance = null;
	public final List<Map<String,String>> waitingHits = new ArrayList<Map<String,String>>();
	public final List<Map<String,String>> dispatchedHits = new ArrayList<Map<String,String>>();
	/**
	 * Only stored; unlike the real library, nothing dispatches on it.
	 */
	public int localDispatchPeriod = 0;
	public boolean dryRun = false;

	/**
	 * One instance per process.
	 */
	public static synchronized GoogleAnalytics getInstance(final Context context) {
		if (instance == null) {
			instance = new GoogleAnalytics();
		}
		return instance;
	}

	public void setLocalDispatchPeriod(final int sec) {
		localDispatchPeriod = sec;
	}

	public Tracker newTracker(final String tracking_id) {
		return new Tracker(this, tracking_id);
	}

	public void setDryRun(final boolean dry_run) {
		dryRun = dry_run;
	}

	public void dispatchLocalHits() {
		for (Map<String,String> hit : waitingHits) {
			System.out.println("hit " + hit);
			dispatchedHits.add(hit);
		}
		waitingHits.clear();
	}

	void enqueue(final Map<String,String> hit) {
		if (!dryRun) {
			waitingHits.add(hit);
		}
	}
}
