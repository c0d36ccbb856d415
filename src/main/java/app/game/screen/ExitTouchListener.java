/*
 * Opens the menu when the home button is tapped. A press counts as a tap only if the pointer moved
 * less than 50 stage units on each axis between touch down and touch up, so a drag over the button
 * does not open the menu.
 */
package app.game.screen;

import app.ads.promo.ActorClickListener;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;

final class ExitTouchListener
        extends ActorClickListener
{
    final LevelMapScreen screen;
    float downX = 0.0F;
    float downY = 0.0F;

    ExitTouchListener(LevelMapScreen screen, Actor actor)
    {
        super(actor);
        this.screen = screen;
    }

    public final boolean touchDown(InputEvent event, float x, float y, int pointer, int button)
    {
        this.downX = event.getStageX();
        this.downY = event.getStageY();
        return super.touchDown(event, x, y, pointer, button);
    }

    public final void touchUp(InputEvent event, float x, float y, int pointer, int button)
    {
        float dx = event.getStageX() - this.downX;
        float dy = event.getStageY() - this.downY;
        // E.g. down at (60, 1100) and up at (90, 1140) gives 30 and 40, both under 50, so the menu
        // opens; a 60-unit move on either axis does not.
        if ((Math.abs(dx) < 50.0F) && (Math.abs(dy) < 50.0F)) {
            ScreenNavigator.openMenu(this.screen.game);
        }
        super.touchUp(event, x, y, pointer, button);
    }
}
