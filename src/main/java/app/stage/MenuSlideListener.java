/*
 * Handles the ContinueStage menu button in one of three layouts chosen by mode. It slides one
 * sub-stage of levelData to (0, -1280) along with that layout's other buttons, then slides the
 * menu button and opens the menu screen.
 */
package app.stage;

import app.ads.promo.ActorClickListener;
import app.ui.effects.TransitionActions;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

final class MenuSlideListener extends ActorClickListener {
    final ContinueStage menu;
    final int mode;

    MenuSlideListener(ContinueStage menu, Actor actor, int mode) {
        super(actor);
        this.menu = menu;
        this.mode = mode;
    }

    @Override
    public final boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
        // Mode 1 moves the pause stage with replay and next, mode 2 the bonus stage with watch-ad,
        // and mode 3 the result stage with skip; any other mode animates only the menu button.
        if(this.mode == 1) {
            this.menu.levelData.getPauseStage().addAction(TransitionActions.slideInAction(0.0F, -1280.0F));
            this.menu.replayButton.addAction(TransitionActions.slideInAction(this.menu.replayButton.getX(), this.menu.replayButton.getY()));
            this.menu.nextButton.addAction(TransitionActions.slideInAction(this.menu.nextButton.getX(), this.menu.nextButton.getY()));
        } else if(this.mode == 2) {
            this.menu.levelData.getBonusStage().addAction(TransitionActions.slideInAction(0.0F, -1280.0F));
            this.menu.watchAdButton.addAction(TransitionActions.slideInAction(this.menu.watchAdButton.getX(), this.menu.watchAdButton.getY()));
        } else if(this.mode == 3) {
            this.menu.levelData.getResultStage().addAction(TransitionActions.slideInAction(0.0F, -1280.0F));
            this.menu.skipButton.addAction(TransitionActions.slideInAction(this.menu.skipButton.getX(), this.menu.skipButton.getY()));
        }

        // Only this sequence carries the callback, so openMenu runs when the menu button's slide
        // ends, without waiting on the other actions queued above.
        this.menu.menuButton.addAction(Actions.sequence(TransitionActions.slideInAction(this.menu.menuButton.getX(), this.menu.menuButton.getY()), Actions.run(new MenuSlideCallback(this))));
        return super.touchDown(event, x, y, pointer, button);
    }
}
