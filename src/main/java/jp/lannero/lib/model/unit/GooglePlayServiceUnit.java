/*
 * Connects to Google Play Games through a GoogleApiClient and uses that connection for
 * achievements and leaderboards. start and stop tie the connection to the host's lifecycle, and
 * the login methods connect on demand. Each achievement, leaderboard and score call checks that
 * the client is connected and otherwise does nothing, so nothing is queued while signed out.
 * Connection failures go to BaseGameUtils for sign-in resolution, and mResolvingConnectionFailure
 * lets only one resolution run at a time.
 */
package jp.lannero.lib.model.unit;

import android.os.Bundle;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.games.Games;
import com.google.example.games.basegameutils.BaseGameUtils;

import jp.lannero.lib.model.BaseUnit;
import jp.lannero.lib.model.interfaces.AchievementInterface;
import jp.lannero.lib.model.interfaces.LeaderBoardInterface;
import jp.lannero.lib.override.CoffeeActivity;

public class GooglePlayServiceUnit extends BaseUnit implements LeaderBoardInterface, AchievementInterface,
GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener {
	
	/**
	 * Request code passed to the sign-in resolution started from onConnectionFailed.
	 */
	private static final int RC_SIGN_IN = 9001;
	/**
	 * Request code for the achievements and leaderboards screens.
	 */
	private static final int RC_UNUSED = 5001;
	private GoogleApiClient mGoogleApiClient = null;
	private boolean mResolvingConnectionFailure = false;
	
	public GooglePlayServiceUnit(final CoffeeActivity activity) {
		
		super(activity);
		// Registers this unit for both connection callbacks and requests the Games API with its
		// games scope.
		mGoogleApiClient = new GoogleApiClient.Builder(activity).addConnectionCallbacks(this)
				.addOnConnectionFailedListener(this)
				.addApi(Games.API).addScope(Games.SCOPE_GAMES).build();
	}
	
	public void start() {
		if (mGoogleApiClient != null) {
			mGoogleApiClient.connect();
		}
	}
	
	public void stop() {
		// Only a live connection is disconnected.
		if (mGoogleApiClient != null && mGoogleApiClient.isConnected()) {
			mGoogleApiClient.disconnect();
		}
	}
	
	public boolean isLoginedAchievement() {
		if (mGoogleApiClient == null) {
			return false;
		} else {
			return mGoogleApiClient.isConnected();
		}
	}
	
	public void loginAchievement() {
		if (mGoogleApiClient != null && !mGoogleApiClient.isConnected()) {
			// A login the player asks for may start sign-in again after an earlier resolution.
			mResolvingConnectionFailure = false;
			mGoogleApiClient.connect();
		}
	}
	
	/**
	 * Opens the Play Games achievements screen for the signed-in player.
	 */
	public void showAchievement() {
		if (mGoogleApiClient != null && mGoogleApiClient.isConnected()) {
			baseActivity.startActivityForResult(Games.Achievements.getAchievementsIntent(mGoogleApiClient), RC_UNUSED);
		}
	}
	
	public void unlockAchievement(final String achievement_id) {
		if (mGoogleApiClient != null && mGoogleApiClient.isConnected()) {
			Games.Achievements.unlock(mGoogleApiClient, achievement_id);
		}
	}
	
	public void incrementAchievement(final String achievement_id, final int val) {
		if (mGoogleApiClient != null && mGoogleApiClient.isConnected()) {
			Games.Achievements.increment(mGoogleApiClient, achievement_id, val);
		}
	}
	
	public boolean isLoginedLeaderBoard() {
		if (mGoogleApiClient == null) {
			return false;
		} else {
			return mGoogleApiClient.isConnected();
		}
	}
	
	public void loginLeaderBoard() {
		if (mGoogleApiClient != null && !mGoogleApiClient.isConnected()) {
			// A login the player asks for may start sign-in again after an earlier resolution.
			mResolvingConnectionFailure = false;
			mGoogleApiClient.connect();
		}
	}
	
	/**
	 * Opens the screen listing every leaderboard.
	 */
	public void showLeaderBoard(final String leaderboard_id) {
		if (mGoogleApiClient != null && mGoogleApiClient.isConnected()) {
			baseActivity.startActivityForResult(Games.Leaderboards.getAllLeaderboardsIntent(mGoogleApiClient), RC_UNUSED);
		}
	}
	
	public void sendScore(final String leaderboard_id, final int score) {
		if (mGoogleApiClient != null && mGoogleApiClient.isConnected()) {
			Games.Leaderboards.submitScore(mGoogleApiClient, leaderboard_id, score);
		}
	}

	@Override
	public void onConnected(final Bundle connectionHint) {
		System.out.println("onConnected(): connected to Google APIs");
		// A successful connect ends any resolution, so a later failure can start a new one.
		mResolvingConnectionFailure = false;
	}
	
	@Override
	public void onConnectionSuspended(final int cause) {
		System.out.println("onConnectionSuspended(): attempting to connect");
		// A suspended connection is reconnected at once.
		if (mGoogleApiClient != null) {
			mGoogleApiClient.connect();
		}
	}

	@Override
	public void onConnectionFailed(final ConnectionResult result) {
		System.out.println("onConnectionFailed(): attempting to resolve");
		// A failure that arrives while a resolution is already under way is only logged.
		if (mResolvingConnectionFailure) {
			System.out.println("onConnectionFailed(): already resolving");
		} else {
			mResolvingConnectionFailure = true;
			if (!BaseGameUtils.resolveConnectionFailure(baseActivity,
					mGoogleApiClient, result,
					RC_SIGN_IN, "サインインに失敗しました")) {
				// No resolution could be started, so the flag is cleared for the next failure.
				mResolvingConnectionFailure = false;
			}
		}
	}
}
