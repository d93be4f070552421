/*
 * Contract for signing in to an achievements service, then unlocking, incrementing or showing
 * achievements.
 */
package jp.lannero.lib.model.interfaces;

public interface AchievementInterface {

	boolean isLoginedAchievement();
	void loginAchievement();
	void showAchievement();
	void unlockAchievement(final String achievement_code);
	void incrementAchievement(final String achievement_code, final int steps);
}
