/*
 * Sets the level screen's state to 2 when the pause button is released.
 */
package app.stage;

import app.ads.promo.ActorClickListener;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;

final class PauseButtonListener extends ActorClickListener {

	final PauseStage stage;

	PauseButtonListener(PauseStage stage, Actor actor) {

		super(actor);
		this.stage = stage;

	}

	@Override
	public final boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {

		return super.touchDown(event, x, y, pointer, button);

	}

	@Override
	public final void touchUp(InputEvent event, float x, float y, int pointer, int button) {

		// The state changes before the base class handles the release. touchDown adds nothing
		// beyond the base handling.
		stage.levelData.setState(2);
		super.touchUp(event, x, y, pointer, button);

	}

}
