/*
 * Application that, at startup, creates the Google Analytics instance and one tracker and keeps
 * both in statics for getTracker. The no-argument constructor leaves an empty tracking id and a
 * zero dispatch period.
 */
package jp.lannero.lib.override;

import android.app.Application;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;

public class CoffeeApp extends Application {
	protected static GoogleAnalytics analytics = null;
    protected static Tracker tracker = null;
    private String analyticsTrackingId = "";
    private int analyticsDispatchInterval = 0;
    
    public CoffeeApp() {
    }
    
    public CoffeeApp(String tracking_id,int interval,boolean log) {
    	analyticsTrackingId = tracking_id;
    	analyticsDispatchInterval = interval;
    }

    public void onCreate() {
        super.onCreate();
        // ga
        analytics = GoogleAnalytics.getInstance(this);
        analytics.setLocalDispatchPeriod(analyticsDispatchInterval);
        tracker = analytics.newTracker(analyticsTrackingId);
    }

    /**
     * Gives null until onCreate has run.
     */
    public static synchronized Tracker getTracker() {
        return tracker;
    }
}
