/*
 * Click listener for the menu's Google button that starts a user-initiated sign-in when no one is
 * signed in.
 */
package app.game.screen;

import app.ads.promo.ActorClickListener;
import app.game.FruitGame;
import com.ads.api.gamecenter.GameHelper;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

final class LeaderboardListener extends ActorClickListener
{
    final MenuScreen menu;
    final Image leaderboardImage;

    LeaderboardListener(MenuScreen menuscreen, Actor actor, Image image)
    {
        super(actor);
        menu = menuscreen;
        leaderboardImage = image;
    }

    public final void touchUp(InputEvent inputevent, float x, float y, int pointer, int button)
    {
    	// The callback is registered on every release, even when already signed in, so any later
    	// sign-in success still updates this button's image.
    	GameHelper.setGameHelperListener(new LeaderboardCallback(this));
    	if (!GameHelper.isSignIn())
    		FruitGame.signIn();
    	
        super.touchUp(inputevent, x, y, pointer, button);
    }
}
