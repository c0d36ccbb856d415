/*
 * Sends the level-complete stage to the chapter select screen when the next button is pressed.
 */
package app.stage;

import app.ads.promo.ActorClickListener;
import app.ui.effects.TransitionActions;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

final class NextButtonListener extends ActorClickListener {

	final GameSuccessStage stage;

	NextButtonListener(GameSuccessStage stage, Actor actor) {

		super(actor);
		this.stage = stage;

	}

	@Override
	public final boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {

		// Acts on press. TransitionActions.slideInAction(0, -1280) runs to completion before
		// NextRunnable, so the screen changes only once the slide ends.
		stage.addAction(Actions.sequence(

				TransitionActions.slideInAction(0, -1280),
				Actions.run(new NextRunnable(this))

		));

		return super.touchDown(event, x, y, pointer, button);

	}

}
