/*
 * Play button listener: pressing hides the button at once, and releasing opens the selection
 * screen through ScreenNavigator.
 */
package app.game.screen;

import app.ads.promo.ActorClickListener;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

final class PlayListener extends ActorClickListener
{
	final MenuScreen menu;
	
	PlayListener(MenuScreen menuscreen, Actor actor)
	{
		super(actor);
		menu = menuscreen;
	}
	
	public final boolean touchDown(InputEvent inputevent, float x, float y, int pointer, int button)
	{
		// Alpha 0 and setVisible(false) both hide the button at press time, before the release
		// opens the next screen.
		menu.playImage.addAction(Actions.alpha(0.0f));
		menu.playImage.setVisible(false);
		
		return super.touchDown(inputevent, x, y, pointer, button);
	}
	
	public final void touchUp(InputEvent inputevent, float x, float y, int pointer, int button)
	{
		ScreenNavigator.openSelect(menu.game, 0);
		super.touchUp(inputevent, x, y, pointer, button);
	}
}
