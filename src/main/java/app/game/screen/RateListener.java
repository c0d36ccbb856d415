/*
 * Rate button listener that runs the base release handling, then hands the game's activity to the
 * ad SDK's rating call.
 */
package app.game.screen;

import app.ads.promo.ActorClickListener;
import com.ads.api.api.Admeng;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;

final class RateListener extends ActorClickListener
{
    final MenuScreen menu;

    RateListener(MenuScreen menuscreen, Actor actor)
    {
        super(actor);
        menu = menuscreen;
    }

    public final void touchUp(InputEvent inputevent, float x, float y, int pointer, int button)
    {
        // The base handling runs before the rating call, the reverse of PlayListener's order.
        super.touchUp(inputevent, x, y, pointer, button);
        Admeng.toRating(menu.game.getActivity());
    }
}
