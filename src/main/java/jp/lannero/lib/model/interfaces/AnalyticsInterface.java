package jp.lannero.lib.model.interfaces;

/**
 * Screen and event tracking, and control of when hits are dispatched.
 */
public interface AnalyticsInterface {

	void sendScreen(final String screen_name);
	void sendTrack(final String category, final String action, final String label, final int value);
	/**
	 * Sends waiting hits now instead of at the next interval.
	 */
	void dispatchTracking();
	void pauseDispatch();
	void resumeDispatch();
	void setDispatchInterval(final int sec);
}
