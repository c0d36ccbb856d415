/*
 * Handles the leaderboard button on the level-complete stage. When signed in, it opens all
 * leaderboards and submits the current level number, not the score. Otherwise it registers a
 * SignInListener, which makes the same two calls on success, and then starts sign-in.
 */
package app.stage;

import app.ads.promo.ActorClickListener;
import app.game.FruitGame;
import com.ads.api.gamecenter.GameHelper;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;

/**
 * Click listener used for showing the leaderboards button.
 */
final class LeaderboardClickListener extends ActorClickListener {

	final GameSuccessStage stage;

	LeaderboardClickListener(GameSuccessStage stage, Actor actor) {

		super(actor);
		this.stage = stage;

	}

	@Override
	public final boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {

		if (GameHelper.isSignIn()) {

			stage.game.showAllLeaderboards();
			GameHelper.submitToLeaderboard("LEADERBOARD_ID_PLACEHOLDER", (int)stage.levelData.getLevel());

		} else {

			GameHelper.setGameHelperListener(new SignInListener(this));
			FruitGame.signIn();

		}

		return super.touchDown(event, x, y, pointer, button);

	}

}
