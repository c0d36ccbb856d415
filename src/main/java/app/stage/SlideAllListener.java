/*
 * Handles a press that clears the ContinueStage pause layout: levelData's pause stage slides to
 * (0, -1280), and the replay, menu and next buttons start slideInAction from their own
 * coordinates.
 */
package app.stage;

import app.ads.promo.ActorClickListener;
import app.ui.effects.TransitionActions;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

final class SlideAllListener extends ActorClickListener {
    final ContinueStage menu;

    SlideAllListener(ContinueStage menu, Actor actor) {
        super(actor);
        this.menu = menu;
    }

    @Override
    public final boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
        this.menu.levelData.getPauseStage().addAction(TransitionActions.slideInAction(0.0F, -1280.0F));
        this.menu.replayButton.addAction(TransitionActions.slideInAction(this.menu.replayButton.getX(), this.menu.replayButton.getY()));
        this.menu.menuButton.addAction(TransitionActions.slideInAction(this.menu.menuButton.getX(), this.menu.menuButton.getY()));
        // Only the next button's sequence ends in SlideAllCallback, so levelData's state change is
        // timed by that slide.
        this.menu.nextButton.addAction(Actions.sequence(TransitionActions.slideInAction(this.menu.nextButton.getX(), this.menu.nextButton.getY()), Actions.run(new SlideAllCallback(this))));
        return super.touchDown(event, x, y, pointer, button);
    }
}
