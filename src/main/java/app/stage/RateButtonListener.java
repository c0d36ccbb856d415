package app.stage;

import com.ads.api.api.Admeng;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import app.ads.promo.ActorClickListener;

/**
 * Handle thao tác khi nút Rate được click
 */
final class RateButtonListener extends ActorClickListener
{
    final MenuStage menu;
    
    /**
     * Constructor cho button
     * @param listenedActor Button được lắng nghe click
     */
    RateButtonListener(MenuStage menu, Actor listenedActor)
    {
        super(listenedActor);
        this.menu = menu;
    }

    @Override
    public final boolean touchDown(InputEvent event, float x, float y, int pointer, int button)
    {
        // Opens the rating flow with the activity from gameContext, then switches the navigator back
        // to play, state 1, the same state the menu button uses.
        Admeng.toRating(menu.gameContext.getActivity());
        menu.screenNavigator.setState(1);
        // Returns the superclass result so its press handling still runs.
        return super.touchDown(event, x, y, pointer, button);
    }
}
