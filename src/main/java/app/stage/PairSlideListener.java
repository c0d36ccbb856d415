/*
 * Handles the ContinueStage watch-ad layout. A press slides levelData's bonus stage to (0, -1280)
 * and starts slideInAction on the menu and watch-ad buttons at their current positions.
 */
package app.stage;

import app.ads.promo.ActorClickListener;
import app.ui.effects.TransitionActions;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

final class PairSlideListener extends ActorClickListener {
    final ContinueStage menu;

    PairSlideListener(ContinueStage menu, Actor actor) {
        super(actor);
        this.menu = menu;
    }

    @Override
    public final boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
        this.menu.levelData.getBonusStage().addAction(TransitionActions.slideInAction(0.0F, -1280.0F));
        this.menu.menuButton.addAction(TransitionActions.slideInAction(this.menu.menuButton.getX(), this.menu.menuButton.getY()));
        // The callback rides on the watch-ad button's sequence, so opening the level waits only
        // for that button's slide.
        this.menu.watchAdButton.addAction(Actions.sequence(TransitionActions.slideInAction(this.menu.watchAdButton.getX(), this.menu.watchAdButton.getY()), Actions.run(new PairSlideCallback(this))));
        return super.touchDown(event, x, y, pointer, button);
    }
}
