/*
 * Restarts the current level from the level-complete stage when the replay button is pressed.
 */
package app.stage;

import app.ads.promo.ActorClickListener;
import app.ui.effects.TransitionActions;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

final class ReplayButtonListener extends ActorClickListener {

	final GameSuccessStage stage;

	ReplayButtonListener(GameSuccessStage stage, Actor actor) {

		super(actor);
		this.stage = stage;

	}

	@Override
	public final boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {

		// Acts on press. ReplayRunnable runs only after the slide action for 0, -1280 completes,
		// so the level reloads once the stage has slid.
		stage.addAction(Actions.sequence(

				TransitionActions.slideInAction(0, -1280),
				Actions.run(new ReplayRunnable(this))

		));

		return super.touchDown(event, x, y, pointer, button);

	}

}
