package app.stage;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import app.ads.promo.ActorClickListener;

/**
 * Handle thao tác khi nút Menu được click
 */
final class MenuButtonListener extends ActorClickListener
{
    final MenuStage menu;
    
    /**
     * Constructor cho button
     * @param listenedActor Button được lắng nghe click
     */
    MenuButtonListener(MenuStage menu, Actor listenedActor)
    {
        super(listenedActor);
        this.menu = menu;
    }

    @Override
    public final boolean touchDown(InputEvent event, float x, float y, int pointer, int button)
    {
        // Only switches the navigator back to play, state 1, and then defers to the superclass.
        menu.screenNavigator.setState(1);
        return super.touchDown(event, x, y, pointer, button);
    }
}
