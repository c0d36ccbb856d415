/*
 * Wired to the LevelSelectStage retry button. A press queues a slide of that stage's root to (0,
 * -1280) and a LevelSelectCallback in one Actions.sequence, so the screen change waits until the
 * slide completes.
 */
package app.stage;

import app.ui.effects.TransitionActions;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

/**
 * Slides the stage away, then opens the level again.
 */
final class LevelSelectListener extends app.ads.promo.ActorClickListener {
    final LevelSelectStage owner;

    LevelSelectListener(LevelSelectStage owner, Actor actor) {
        super(actor);
        this.owner = owner;
    }

    @Override
    public final boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
        this.owner.addAction(Actions.sequence(TransitionActions.slideInAction(0.0F, -1280.0F), Actions.run(new LevelSelectCallback(this))));
        return super.touchDown(event, x, y, pointer, button);
    }
}
