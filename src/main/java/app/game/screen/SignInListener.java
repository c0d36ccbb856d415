/*
 * Achievements button listener. When someone is signed in, a release opens all leaderboards
 * directly; otherwise it registers SignInCallback and starts sign-in, and the callback opens the
 * leaderboards after a success.
 */
package app.game.screen;

import app.ads.promo.ActorClickListener;
import app.game.FruitGame;
import com.ads.api.gamecenter.GameHelper;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

final class SignInListener extends ActorClickListener
{
    final MenuScreen menu;
    final Image signInImage;

    SignInListener(MenuScreen menuscreen, Actor actor, Image image)
    {
        super(actor);
        menu = menuscreen;
        signInImage = image;
    }

    public final void touchUp(InputEvent inputevent, float x, float y, int pointer, int button)
    {
    	if (GameHelper.isSignIn())
    		menu.game.showAllLeaderboards();
    	else
    	{
    		 // The callback has to be set before sign-in starts, so the result reaches this
    		 // listener's image.
    		 GameHelper.setGameHelperListener(new  SignInCallback(this));
    		 FruitGame.signIn();
    	}
    	
        super.touchUp(inputevent, x, y, pointer, button);
    }
}
