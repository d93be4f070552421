package com.google.android.gms.games;

import android.content.Intent;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Scope;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Stand-in for Google Play Games (the game service is not rebuilt): the best score per leaderboard
 * and the steps of each achievement are kept in memory; the screens are plain intents.
 */
public final class Games {

	public static final Api API = new Api("Games.API");
	public static final Scope SCOPE_GAMES = new Scope("https://www.googleapis.com/auth/games");
	public static final String ACTION_ACHIEVEMENTS = "com.google.android.gms.games.ACHIEVEMENTS";
	public static final String ACTION_LEADERBOARDS = "com.google.android.gms.games.LEADERBOARDS";

	/**
	 * Achievements: the unlocked ones and the steps of each.
	 */
	public static final class Achievements {

		public static final Set<String> unlocked = new HashSet<String>();
		public static final Map<String,Integer> steps = new HashMap<String,Integer>();

		public static void unlock(final GoogleApiClient client, final String id) {
			unlocked.add(id);
		}

		public static void increment(final GoogleApiClient client, final String id, final int num_steps) {
			Integer now = steps.get(id);
			// Unbounded here; Play Games caps steps at the total.
			steps.put(id, (now == null) ? num_steps : now + num_steps);
		}

		public static Intent getAchievementsIntent(final GoogleApiClient client) {
			return new Intent(ACTION_ACHIEVEMENTS);
		}
	}

	/**
	 * Leaderboards: the best score sent to each.
	 */
	public static final class Leaderboards {

		public static final Map<String,Long> scores = new HashMap<String,Long>();

		public static void submitScore(final GoogleApiClient client, final String id, final long score) {
			Long best = scores.get(id);
			// Higher always wins; Play Games boards may rank lower first.
			if (best == null || score > best) {
				scores.put(id, score);
			}
		}

		public static Intent getAllLeaderboardsIntent(final GoogleApiClient client) {
			return new Intent(ACTION_LEADERBOARDS);
		}
	}
}
