/*
 * Drives the menu button of the level-complete stage: on press it slides the stage, then returns
 * to the chapter select screen.
 */
package app.stage;

import app.ads.promo.ActorClickListener;
import app.ui.effects.TransitionActions;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

final class ResumeButtonListener extends ActorClickListener {

	final GameSuccessStage stage;

	ResumeButtonListener(GameSuccessStage stage, Actor actor) {

		super(actor);
		this.stage = stage;

	}

	@Override
	public final boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {

		// This is the same sequence the next button uses. Only the runnable differs, and both open
		// the same chapter select screen.
		stage.addAction(Actions.sequence(

				TransitionActions.slideInAction(0, -1280),
				Actions.run(new ResumeRunnable(this))

		));

		return super.touchDown(event, x, y, pointer, button);

	}

}
