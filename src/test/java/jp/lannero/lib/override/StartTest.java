/*
 * Checks the start-up contract through AppActivity. It covers window flags, the static activity
 * reference, the attached main layout and every unit initCustom registers. It also covers
 * lifecycle forwarding to units, fitting the design size to the screen, the splash and
 * termination. Each test builds its own activity, and the display test swaps qualifiers mid-test
 * to pose as other screens.
 */
package jp.lannero.lib.override;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.WindowManager;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.cocos2dx.cpp.AppActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import jp.lannero.lib.model.BaseUnit;

/**
 * Jobs 1-5: start, lifecycle to units, display fit, splash, terminate.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

	@Test
	public void startSetsFlagsAddsLayoutAndRegistersEveryUnit() {
		AppActivity activity = Robolectric.buildActivity(AppActivity.class).setup().get();
		int flags = activity.getWindow().getAttributes().flags;
		assertTrue((flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
		assertTrue((flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
		// The static entry points depend on this reference to reach the live activity.
		assertSame(activity, CoffeeActivity.mActivity);
		assertNotNull(activity.getMainLayout().getParent());
		// googlePlusButton is registered through setGooglePlusButton with no name passed, yet the
		// test expects it under that name.
		for (String name : new String[] {"admob", "analytics", "googlePlayService", "googlePlusButton"}) {
			assertNotNull(name, activity.getUnit(name));
		}
		assertSame(activity.leaderBoardUnit, activity.achievementUnit);
		assertNotNull(activity.analyticsUnit);
		assertNotNull(activity.googlePlusButtonUnit);
	}

	@Test
	public void lifecycleReachesEveryUnitUntilDestroy() {
		// Only create() runs here, so the recorder is added before start and sees every later
		// callback.
		ActivityController<AppActivity> controller = Robolectric.buildActivity(AppActivity.class).create();
		final List<String> calls = new ArrayList<String>();
		controller.get().addUnit("recorder", new BaseUnit(controller.get()) {
			public void start() { calls.add("start"); }
			public void pause() { calls.add("pause"); }
			public void resume() { calls.add("resume"); }
			public void stop() { calls.add("stop"); }
			public void destroy() { calls.add("destroy"); }
		});
		controller.start().resume().pause().stop().destroy();
		assertEquals(Arrays.asList("start", "resume", "pause", "stop", "destroy"), calls);
		// After destroy a further onStart must not reach units, so the count stays at five.
		controller.get().onStart();
		assertEquals(5, calls.size());
	}

	@Test
	public void displayFitsDesignIntoScreen() {
		AppActivity activity = Robolectric.buildActivity(AppActivity.class).setup().get();
		// The new qualifiers give 360x640 dp at 3x, that is 1080x1920 px, and the following
		// setDisplay calls are expected to fit to that size.
		RuntimeEnvironment.setQualifiers("w360dp-h640dp-xxhdpi");
		// portrait 1080x1920, 640x960: width limits
		activity.setDisplay(640, 960, false);
		// The scale is the smaller of 1080/640 = 1.6875 and 1920/960 = 2; 960*1.6875 = 1620 leaves
		// (1920-1620)/2 = 150 above and below.
		assertEquals(1.6875f, activity.scaleMaster, 1e-4f);
		assertEquals(150f, activity.marginHeight, 1e-3f);
		assertEquals(0f, activity.marginWidth, 1e-3f);
		assertEquals(168.75f, activity.getScaledWidth(100), 1e-3f);
		// landscape design on the same screen: height limits
		activity.setDisplay(960, 640, false);
		assertEquals(1920f, activity.screenWidth, 1e-3f);
		assertEquals(150f, activity.marginWidth, 1e-3f);
		assertEquals(0f, activity.marginHeight, 1e-3f);
		// 16:9 is long: the long design side becomes 1136
		activity.setDisplay(640, 960, true);
		// 1920/1080 is about 1.78, which counts as long. The 960 side grows to 1136, and
		// 1136*1.6875 = 1917 leaves margins of 1.5.
		assertTrue(activity.isLongScreen);
		assertEquals(1136f, activity.gameHeight, 1e-3f);
		assertEquals(1.5f, activity.marginHeight, 1e-3f);
		// 16:10 is not long
		RuntimeEnvironment.setQualifiers("w800dp-h1280dp-mdpi");
		activity.setDisplay(640, 960, true);
		assertFalse(activity.isLongScreen);
		assertEquals(960f, activity.gameHeight, 1e-3f);
	}

	@Test
	public void splashCoversLayoutUntilHidden() {
		AppActivity activity = Robolectric.buildActivity(AppActivity.class).setup().get();
		// The splash is the first child of the main layout after start.
		assertTrue(activity.getMainLayout().getChildAt(0) instanceof ImageView);
		int children = activity.getMainLayout().getChildCount();
		CoffeeActivity.HideSplash();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(children - 1, activity.getMainLayout().getChildCount());
		assertFalse(activity.getMainLayout().getChildAt(0) instanceof ImageView);
		// A second HideSplash must remove nothing more.
		CoffeeActivity.HideSplash();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(children - 1, activity.getMainLayout().getChildCount());
	}

	@Test
	public void terminateFinishesActivity() {
		AppActivity activity = Robolectric.buildActivity(AppActivity.class).setup().get();
		// TerminateApp finishes the registered activity.
		CoffeeActivity.TerminateApp();
		assertTrue(activity.isFinishing());
	}
}
