/*
 * Sets up the game's activity. onCreate calls initCoffee after the platform setup. initCustom
 * fixes a 640x960 design with long-screen fitting, shows the splash, and builds the ad, analytics,
 * Play games and +1 units. It registers each of them under the names that CoffeeActivity's static
 * entry points look up.
 */
package org.cocos2dx.cpp;

import android.os.Bundle;
import android.view.Gravity;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdSize;
import com.google.android.gms.plus.PlusOneButton;

import jp.lannero.lib.model.unit.AdMobUnit;
import jp.lannero.lib.model.unit.GoogleAnalyticsUnit;
import jp.lannero.lib.model.unit.GooglePlayServiceUnit;
import jp.lannero.lib.model.unit.GooglePlusButtonUnit;
import jp.lannero.lib.override.CoffeeActivity;

/**
 * The game's activity: fits the design size, shows the splash and registers every unit.
 */
public class AppActivity extends CoffeeActivity {

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initCoffee();
	}

	@Override
	protected void initCustom() {
		// Passing true lets a long screen stretch the 960 side; StartTest expects 1136 on 16:9.
		setDisplay(640, 960, true);
		showSplash(R.drawable.splash);
		// Ads
		AdMobUnit admob = new AdMobUnit(this);
		// With the last argument false, UnitsTest finds the banner gone and not yet loaded until
		// ShowBannerAd.
		admob.createBannerAd("ca-app-pub-0000000000000000/0000000000", AdSize.BANNER, new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL), false);
		admob.createInterstitialAd("ca-app-pub-0000000000000000/0000000001");
		addUnit("admob", admob);
		// Analytics
		setAnalytics("analytics", new GoogleAnalyticsUnit(this));
		// Leaderboards and achievements share one client
		GooglePlayServiceUnit playService = new GooglePlayServiceUnit(this);
		// A single instance fills both roles, so leaderboards and achievements share one sign-in
		// state.
		setLeaderBoard("googlePlayService", playService);
		setAchievement("googlePlayService", playService);
		// +1 button
		GooglePlusButtonUnit plusButton = new GooglePlusButtonUnit(this);
		plusButton.createPlusButton(new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.RIGHT), PlusOneButton.SIZE_STANDARD);
		setGooglePlusButton(plusButton);
	}
}
