/*
 * Handles a press in the ContinueStage result layout: levelData's result stage slides to (0,
 * -1280), and the menu and skip buttons start slideInAction at their current positions.
 */
package app.stage;

import app.ads.promo.ActorClickListener;
import app.ui.effects.TransitionActions;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

final class SingleSlideListener extends ActorClickListener {
    final ContinueStage menu;

    SingleSlideListener(ContinueStage menu, Actor actor) {
        super(actor);
        this.menu = menu;
    }

    @Override
    public final boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
        this.menu.levelData.getResultStage().addAction(TransitionActions.slideInAction(0.0F, -1280.0F));
        this.menu.menuButton.addAction(TransitionActions.slideInAction(this.menu.menuButton.getX(), this.menu.menuButton.getY()));
        // The skip button's sequence carries the SingleSlideCallback, so the screen change is
        // timed by that slide alone.
        this.menu.skipButton.addAction(Actions.sequence(TransitionActions.slideInAction(this.menu.skipButton.getX(), this.menu.skipButton.getY()), Actions.run(new SingleSlideCallback(this))));
        return super.touchDown(event, x, y, pointer, button);
    }
}
