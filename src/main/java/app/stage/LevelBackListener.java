/*
 * Handles a press on the LevelSelectStage resume button. It queues a slide of that stage's root to
 * (0, -1280), then a LevelBackCallback that sets the navigator to state 1.
 */
package app.stage;

import app.ui.effects.TransitionActions;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

final class LevelBackListener extends app.ads.promo.ActorClickListener {
    final LevelSelectStage owner;

    LevelBackListener(LevelSelectStage owner, Actor actor) {
        super(actor);
        this.owner = owner;
    }

    @Override
    public final boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
        this.owner.addAction(Actions.sequence(TransitionActions.slideInAction(0.0F, -1280.0F), Actions.run(new LevelBackCallback(this))));
        return super.touchDown(event, x, y, pointer, button);
    }
}
