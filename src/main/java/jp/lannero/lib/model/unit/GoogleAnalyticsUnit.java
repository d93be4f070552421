/*
 * Sends screen views and events to Google Analytics through the tracker held by CoffeeApp, and
 * controls how the shared GoogleAnalytics instance dispatches stored hits. Each send copies its
 * arguments into fields, then posts a runnable to the UI thread that reads those fields and builds
 * the hit.
 */
package jp.lannero.lib.model.unit;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import jp.lannero.lib.model.BaseUnit;
import jp.lannero.lib.model.interfaces.AnalyticsInterface;
import jp.lannero.lib.override.CoffeeActivity;
import jp.lannero.lib.override.CoffeeApp;

public class GoogleAnalyticsUnit extends BaseUnit implements AnalyticsInterface {
	
	/**
	 * Null when CoffeeApp has no tracker; both send methods then do nothing.
	 */
	private Tracker trackerAnalytics = null;
	private String screenName = "";
	private String trackCategory = "";
	private String trackAction = "";
	private String trackLabel = "";
	private int trackValue = 1;
	
	public GoogleAnalyticsUnit(final CoffeeActivity activity) {
		
		super(activity);
		trackerAnalytics = CoffeeApp.getTracker();
	}
	
	public void sendScreen(final String screen_name) {
		if (trackerAnalytics != null) {
			screenName = screen_name;
			baseActivity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					// Any exception from building or sending the hit is caught and discarded.
					try {
						trackerAnalytics.setScreenName(screenName);
						trackerAnalytics.send(new HitBuilders.ScreenViewBuilder().build());
					} catch (Exception ex) {
					}
				}
			});
		}
	}
	
	public void sendTrack(final String category, final String action, final String label, final int value) {
		if (trackerAnalytics != null) {
			trackCategory = category;
			trackAction = action;
			trackLabel = label;
			trackValue = value;
			baseActivity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					try {
						trackerAnalytics.send(new HitBuilders.EventBuilder()
						.setCategory(trackCategory)
						.setAction(trackAction)
						.setLabel(trackLabel)
						.setValue(trackValue)
						.build());
					} catch (Exception ex) {
					}
				}
			});
		}
	}

	public void dispatchTracking() {
		GoogleAnalytics.getInstance(baseActivity.getBaseContext()).dispatchLocalHits();
	}

	/**
	 * Dry-run mode keeps hits from being sent to the service until resumeDispatch turns it off.
	 */
	public void pauseDispatch() {
		GoogleAnalytics.getInstance(baseActivity.getBaseContext()).setDryRun(true);
	}

	public void resumeDispatch() {
		GoogleAnalytics.getInstance(baseActivity.getBaseContext()).setDryRun(false);
	}

	/**
	 * Period in seconds between automatic dispatches of locally queued hits.
	 */
	public void setDispatchInterval(final int sec) {
		GoogleAnalytics.getInstance(baseActivity.getBaseContext()).setLocalDispatchPeriod(sec);
	}
}
