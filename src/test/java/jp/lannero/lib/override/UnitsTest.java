/*
 * Exercises each unit AppActivity registers, always through CoffeeActivity's static entry points,
 * on an activity taken through setup. The ad, analytics and games classes expose the state they
 * record: banner loads, shown interstitials, stored scores and achievements, and queued and
 * dispatched hits. The tests read that state directly. Calls naming an unregistered unit check
 * that nothing throws or acts. The Play games tests drive sign-in state through the controller's
 * lifecycle.
 */
package jp.lannero.lib.override;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.games.Games;
import com.google.android.gms.plus.PlusOneButton;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.cocos2dx.cpp.AppActivity;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import jp.lannero.lib.model.BaseUnit;
import jp.lannero.lib.model.interfaces.IconAdInterface;
import jp.lannero.lib.model.interfaces.PurchaseInterface;
import jp.lannero.lib.model.interfaces.RewardAdInterface;
import jp.lannero.lib.model.interfaces.WallAdInterface;
import jp.lannero.lib.model.unit.GooglePlayServiceUnit;

/**
 * Jobs 15-23: the units that AppActivity registers, reached through the static entry points.
 */
@RunWith(RobolectricTestRunner.class)
public class UnitsTest {

	private ActivityController<AppActivity> controller;
	private AppActivity activity;
	private ShadowActivity shadow;

	@Before
	public void setUp() {
		// The controller is kept so that tests can later pause, stop and destroy the activity.
		controller = Robolectric.buildActivity(AppActivity.class).setup();
		activity = controller.get();
		shadow = shadowOf(activity);
	}

	@Test
	public void unitsByName() {
		View button = find(PlusOneButton.class);
		CoffeeActivity.ShowUnit("googlePlusButton");
		assertEquals(View.VISIBLE, button.getVisibility());
		CoffeeActivity.HideUnit("googlePlusButton");
		assertEquals(View.GONE, button.getVisibility());
		// Unknown unit names are ignored rather than throwing.
		CoffeeActivity.ShowUnit("nothing");
		CoffeeActivity.HideUnit("nothing");
	}

	@Test
	public void plusButton() {
		PlusOneButton button = find(PlusOneButton.class);
		// The +1 button starts hidden.
		assertEquals(View.GONE, button.getVisibility());
		// The +1 URL is the store page for the app's own package.
		assertEquals("https://market.android.com/details?id=org.cocos2dx.cpp", button.url);
		CoffeeActivity.ShowGooglePlusButton();
		assertEquals(View.VISIBLE, button.getVisibility());
		CoffeeActivity.HideGooglePlusButton();
		assertEquals(View.GONE, button.getVisibility());
	}

	@Test
	public void bannerAd() {
		AdView banner = find(AdView.class);
		assertEquals(View.GONE, banner.getVisibility());
		assertEquals(0, banner.loads);
		CoffeeActivity.ShowBannerAd("admob");
		// A repeated ShowBannerAd must not reload, so loads stays at 1.
		CoffeeActivity.ShowBannerAd("admob");
		assertEquals(View.VISIBLE, banner.getVisibility());
		assertEquals(1, banner.loads);
		CoffeeActivity.HideBannerAd("admob");
		assertEquals(View.GONE, banner.getVisibility());
		// Pause and resume reach the banner through the admob unit's lifecycle hooks.
		controller.pause();
		assertTrue(banner.paused);
		controller.resume();
		assertFalse(banner.paused);
		// The controller needs pause and stop before destroy, which is what finally destroys the
		// banner.
		controller.pause().stop().destroy();
		assertTrue(banner.destroyed);
	}

	@Test
	public void interstitialAd() {
		// initCustom already loaded the interstitial, so it is ready at once.
		assertTrue(CoffeeActivity.IsLoadedInterstitialAd("admob"));
		assertFalse(CoffeeActivity.IsLoadedInterstitialAd("nothing"));
		// The shows counter is static and shared by every test, so the check compares against the
		// value before the call.
		int shows = InterstitialAd.shows;
		CoffeeActivity.ShowInterstitialAd("admob");
		assertEquals(shows + 1, InterstitialAd.shows);
		// the close loaded the next one
		assertTrue(CoffeeActivity.IsLoadedInterstitialAd("admob"));
		CoffeeActivity.HideInterstitialAd("admob");
	}

	@Test
	public void otherAdAndPurchaseUnitsForwardWhenRegistered() {
		// Before OtherUnit is registered these calls find no unit and do nothing, and
		// IsLoadedRewardAd reports false.
		CoffeeActivity.ShowIconAd("other");
		CoffeeActivity.ShowPurchase("coins");
		assertFalse(CoffeeActivity.IsLoadedRewardAd("other", "r"));
		final List<String> calls = new ArrayList<String>();
		class OtherUnit extends BaseUnit implements IconAdInterface, WallAdInterface, RewardAdInterface, PurchaseInterface {
			OtherUnit() { super(activity); }
			public void showIconAd() { calls.add("showIcon"); }
			public void hideIconAd() { calls.add("hideIcon"); }
			public void showWallAd() { calls.add("showWall"); }
			public void hideWallAd() { calls.add("hideWall"); }
			public void showRewardAd(final String ad_id) { calls.add("showReward " + ad_id); }
			public void hideRewardAd(final String ad_id) { calls.add("hideReward " + ad_id); }
			public boolean isLoadedRewardAd(final String ad_id) { return true; }
			public void showPurchase(final String product_name) { calls.add("show " + product_name); }
			public void checkPurchase(final String product_name) { calls.add("check " + product_name); }
			public void restorePurchase() { calls.add("restore"); }
		}
		OtherUnit unit = new OtherUnit();
		// Icon, wall and reward calls look the unit up by name. The purchase statics pass no unit
		// name, so they reach the unit set through setPurchase.
		activity.addUnit("other", unit);
		activity.setPurchase("purchase", unit);
		CoffeeActivity.ShowIconAd("other");
		CoffeeActivity.HideIconAd("other");
		CoffeeActivity.ShowWallAd("other");
		CoffeeActivity.HideWallAd("other");
		CoffeeActivity.ShowRewardAd("other", "r");
		CoffeeActivity.HideRewardAd("other", "r");
		assertTrue(CoffeeActivity.IsLoadedRewardAd("other", "r"));
		CoffeeActivity.ShowPurchase("coins");
		CoffeeActivity.CheckPurchase("coins");
		CoffeeActivity.RestorePurchase();
		// Each static call must reach the matching method once, in call order, with its arguments.
		assertEquals(Arrays.asList("showIcon", "hideIcon", "showWall", "hideWall", "showReward r", "hideReward r",
				"show coins", "check coins", "restore"), calls);
	}

	@Test
	public void leaderboard() {
		assertTrue(CoffeeActivity.IsLoginedLeaderBoard());
		CoffeeActivity.SendScore("high", 120);
		// Sending the lower 80 after 120 must leave 120 stored for high.
		CoffeeActivity.SendScore("high", 80);
		assertEquals(Long.valueOf(120), Games.Leaderboards.scores.get("high"));
		CoffeeActivity.ShowLeaderBoard("high");
		ShadowActivity.IntentForResult screen = shadow.getNextStartedActivityForResult();
		assertEquals(Games.ACTION_LEADERBOARDS, screen.intent.getAction());
		// Both the leaderboard and achievement screens are started with request code 5001.
		assertEquals(5001, screen.requestCode);
		// Stopping the activity signs the unit out; sends and screens are then dropped until
		// LoginLeaderBoard connects again.
		controller.pause().stop();
		assertFalse(CoffeeActivity.IsLoginedLeaderBoard());
		CoffeeActivity.SendScore("signedOut", 1);
		CoffeeActivity.ShowLeaderBoard("high");
		assertNull(Games.Leaderboards.scores.get("signedOut"));
		assertNull(shadow.getNextStartedActivityForResult());
		CoffeeActivity.LoginLeaderBoard();
		assertTrue(CoffeeActivity.IsLoginedLeaderBoard());
	}

	@Test
	public void achievements() {
		assertTrue(CoffeeActivity.IsLoginedAchievement());
		CoffeeActivity.UnlockAchievement("first");
		CoffeeActivity.IncrementAchievement("steps", 2);
		// Increments add up: 2 + 3 = 5 steps.
		CoffeeActivity.IncrementAchievement("steps", 3);
		assertTrue(Games.Achievements.unlocked.contains("first"));
		assertEquals(Integer.valueOf(5), Games.Achievements.steps.get("steps"));
		CoffeeActivity.ShowAchievement();
		ShadowActivity.IntentForResult screen = shadow.getNextStartedActivityForResult();
		assertEquals(Games.ACTION_ACHIEVEMENTS, screen.intent.getAction());
		assertEquals(5001, screen.requestCode);
		controller.pause().stop();
		assertFalse(CoffeeActivity.IsLoginedAchievement());
		CoffeeActivity.UnlockAchievement("signedOut");
		CoffeeActivity.ShowAchievement();
		assertFalse(Games.Achievements.unlocked.contains("signedOut"));
		assertNull(shadow.getNextStartedActivityForResult());
		CoffeeActivity.LoginAchievement();
		assertTrue(CoffeeActivity.IsLoginedAchievement());
	}

	@Test
	public void signInTrouble() {
		GooglePlayServiceUnit unit = (GooglePlayServiceUnit)activity.getUnit("googlePlayService");
		// without a resolution: the message, and a later failure tries again
		unit.onConnectionFailed(new ConnectionResult(4, null));
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("サインインに失敗しました", shadowOf(dialog).getMessage().toString());
		// Failures without a resolution are not latched, so a second one shows a new dialog.
		unit.onConnectionFailed(new ConnectionResult(4, null));
		assertNotSame(dialog, ShadowAlertDialog.getLatestAlertDialog());
		// with one: started once for 9001
		PendingIntent resolution = PendingIntent.getActivity(activity, 0, new Intent("resolve"), PendingIntent.FLAG_IMMUTABLE);
		unit.onConnectionFailed(new ConnectionResult(4, resolution));
		ShadowActivity.IntentSenderRequest request = shadow.getLastIntentSenderRequest();
		assertEquals(9001, request.requestCode);
		// While a resolution is in progress, a repeated failure starts nothing, so the last
		// request is the same object.
		unit.onConnectionFailed(new ConnectionResult(4, resolution));
		assertSame(request, shadow.getLastIntentSenderRequest());
		// the player logs in again after that resolution: a later failure starts sign-in again
		unit.stop();
		CoffeeActivity.LoginLeaderBoard();
		unit.onConnectionFailed(new ConnectionResult(4, resolution));
		assertNotSame(request, shadow.getLastIntentSenderRequest());
		// a suspension reconnects
		controller.pause().stop();
		// Stop signed the unit out first, so logged-in here can only come from the reconnect.
		unit.onConnectionSuspended(1);
		assertTrue(CoffeeActivity.IsLoginedLeaderBoard());
	}

	@Test
	public void analytics() {
		GoogleAnalytics analytics = GoogleAnalytics.getInstance(activity);
		// 180 is the dispatch period in effect after start.
		assertEquals(180, analytics.localDispatchPeriod);
		// The analytics instance is one per process, so hits left by earlier tests are cleared
		// first.
		analytics.waitingHits.clear();
		CoffeeActivity.SendScreen("title");
		CoffeeActivity.SendTrack("game", "clear", "stage1", 3);
		CoffeeActivity.PauseDispatch();
		// The screen sent while paused is not queued: after resume only the two earlier hits are
		// waiting.
		CoffeeActivity.SendScreen("dropped");
		CoffeeActivity.ResumeDispatch();
		assertEquals(2, analytics.waitingHits.size());
		Map<String,String> screen = analytics.waitingHits.get(0);
		assertEquals("screenview", screen.get("type"));
		assertEquals("title", screen.get("screenName"));
		assertEquals("UA-00000000-0", screen.get("trackingId"));
		Map<String,String> event = analytics.waitingHits.get(1);
		// The event's int value is stored as the string "3".
		assertEquals(Arrays.asList("event", "game", "clear", "stage1", "3"),
				Arrays.asList(event.get("type"), event.get("category"), event.get("action"), event.get("label"), event.get("value")));
		// The dispatched list is shared across tests, so growth is measured from its earlier size.
		int dispatched = analytics.dispatchedHits.size();
		CoffeeActivity.DispatchTracking();
		assertTrue(analytics.waitingHits.isEmpty());
		assertEquals(dispatched + 2, analytics.dispatchedHits.size());
		// SetDispatchInterval passes the seconds straight to the local dispatch period.
		CoffeeActivity.SetDispatchInterval(60);
		assertEquals(60, analytics.localDispatchPeriod);
	}

	/**
	 * Returns the first main-layout child of the given type after idling the main looper, so views
	 * added by posted tasks are present; fails the test when there is none.
	 */
	private <T extends View> T find(final Class<T> type) {
		shadowOf(Looper.getMainLooper()).idle();
		for (int i = 0; i < activity.getMainLayout().getChildCount(); i++) {
			View child = activity.getMainLayout().getChildAt(i);
			if (type.isInstance(child)) {
				return type.cast(child);
			}
		}
		throw new AssertionError("no " + type.getSimpleName());
	}
}
