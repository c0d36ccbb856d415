/*
 * Opens the selected level when its map badge is tapped. A press counts as a tap only if the
 * pointer moved under 50 stage units on each axis, so drags that scroll the map are ignored. The
 * level's last digit picks a board mode. The mode is stored in BoardRules.mode and passed to a new
 * LevelResultStage, which becomes the screen's levelView before the screen switches to menuState.
 */
package app.game.screen;

import app.ads.promo.ActorClickListener;
import app.ads.promo.BoardRules;
import app.stage.LevelResultStage;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;

final class LevelTouchListener
        extends ActorClickListener
{
    final int level;
    final LevelMapScreen screen;
    float downX = 0.0F;
    float downY = 0.0F;

    LevelTouchListener(LevelMapScreen screen, Actor actor, int level)
    {
        super(actor);
        this.screen = screen;
        this.level = level;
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
        if ((Math.abs(dx) < 50.0F) && (Math.abs(dy) < 50.0F))
        {
            // A last digit of 1–3 gives mode 0, 4–6 gives mode 1, and 7–9 or 0 gives mode 2. E.g.
            // level 15 ends in 5, so mode 1; level 20 ends in 0, so mode 2.
            if ((this.level % 10 < 4) && (this.level % 10 > 0))
            {
                BoardRules.mode = 0;
                screen.levelView = new LevelResultStage(this.screen.game, screen, this.level, 0);
            }
            else if ((this.level % 10 < 7) && (this.level % 10 > 0))
            {
                BoardRules.mode = 1;
                screen.levelView = new LevelResultStage(this.screen.game, screen, this.level, 1);
            }
            else
            {
                BoardRules.mode = 2;
                screen.levelView = new LevelResultStage(this.screen.game, screen, this.level, 2);
            }
            // This comes after levelView is assigned, because setState adds levelView to the input
            // chain and render draws it in menuState.
            screen.setState(screen.menuState);
        }
        super.touchUp(event, x, y, pointer, button);
    }
}
