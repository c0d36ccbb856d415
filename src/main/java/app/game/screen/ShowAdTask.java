/*
 * Timer task scheduled once by LoadingScreen; libGDX runs it on the main loop thread, where it
 * shows two ads and then opens the menu.
 */
package app.game.screen;

import com.ads.api.api.Admeng;
import com.badlogic.gdx.utils.Timer;

final class ShowAdTask extends Timer.Task
{
	final LoadingScreen screen;
	
	ShowAdTask(LoadingScreen screen)
	{
		this.screen = screen;
	}
	
	public final void run()
	{
		Admeng.showImaginecnFull();
		Admeng.showAdmobB();
		ScreenNavigator.openMenu(this.screen.game);
	}
}
