/*
 * Handles a press in the ContinueStage pause layout: levelData's pause stage slides to (0, -1280),
 * while the menu, next and replay buttons each get slideInAction at their current coordinates.
 */
package app.stage;

import app.ads.promo.ActorClickListener;
import app.ui.effects.TransitionActions;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

final class QuadSlideListener extends ActorClickListener {
    final ContinueStage menu;

    QuadSlideListener(ContinueStage menu, Actor actor) {
        super(actor);
        this.menu = menu;
    }

    @Override
    public final boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
        this.menu.levelData.getPauseStage().addAction(TransitionActions.slideInAction(0.0F, -1280.0F));
        this.menu.menuButton.addAction(TransitionActions.slideInAction(this.menu.menuButton.getX(), this.menu.menuButton.getY()));
        this.menu.nextButton.addAction(TransitionActions.slideInAction(this.menu.nextButton.getX(), this.menu.nextButton.getY()));
        // Only the replay button's sequence ends in the callback, so the level opens as soon as
        // that slide finishes, whatever state the other three actions are in.
        this.menu.replayButton.addAction(Actions.sequence(TransitionActions.slideInAction(this.menu.replayButton.getX(), this.menu.replayButton.getY()), Actions.run(new QuadSlideCallback(this))));
        return super.touchDown(event, x, y, pointer, button);
    }
}
