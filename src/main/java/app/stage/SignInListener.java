package app.stage;

import com.ads.api.gamecenter.GameHelper;
import com.ads.api.gamecenter.GameHelperListener;

/**
 * Helper listener used when signing in prior to showing leaderboards.
 */
final class SignInListener implements GameHelperListener {

	final LeaderboardClickListener clickListener;

	SignInListener(LeaderboardClickListener clickListener) {

		this.clickListener = clickListener;

	}

	@Override
	public final void onSignInFailed() {
		// no operation
	}

	@Override
	public final void onSignInSucceeded() {
		// After signing in, show leaderboards and submit score
		clickListener.stage.game.showAllLeaderboards();
		GameHelper.submitToLeaderboard(
				"LEADERBOARD_ID_PLACEHOLDER",
				(int)clickListener.stage.levelData.getLevel());
	}

}
