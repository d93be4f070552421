/*
 * Contract for signing in to leaderboards, showing them and submitting scores by leaderboard code.
 */
package jp.lannero.lib.model.interfaces;

public interface LeaderBoardInterface {

	boolean isLoginedLeaderBoard();
	void loginLeaderBoard();
	void showLeaderBoard(final String leaderboard_code);
	void sendScore(final String leaderboard_code, final int score);
}
