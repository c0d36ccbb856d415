/*
 * Click listener for the menu's sound button that toggles music on release and swaps between the
 * on and off drawables handed in by MenuScreen.
 */
package app.game.screen;

import app.ads.promo.ActorClickListener;
import app.ads.promo.AdFlags;
import app.asset.GameAssets;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

/**
 * The sound button keeps its on/off state in AdFlags.musicEnabled and flips AdFlags.soundEnabled
 * alongside it on every release.
 */
final class SoundToggleListener extends ActorClickListener
{
	final Image toggleImage;
	final TextureRegionDrawable onDrawable; 
	final TextureRegionDrawable offDrawable;
	final MenuScreen menu;
	SoundToggleListener(MenuScreen menuscreen, Actor actor, Image image, TextureRegionDrawable onRegion, TextureRegionDrawable offRegion)
	{
		super(actor);
		menu = menuscreen;
		toggleImage = image;
		onDrawable = onRegion;
		offDrawable = offRegion;
	}
	
	/**
	 * Only delegates, so a press returns whatever the base listener returns.
	 */
	public final boolean touchDown(InputEvent inputevent, float x, float y, int pointer, int button)
	{
		return super.touchDown(inputevent, x, y, pointer, button);
	}
	
	public final void touchUp(InputEvent inputevent, float x, float y, int pointer, int button)
	{
		super.touchUp(inputevent, x, y, pointer, button);
		// Each flag is negated on its own, so if the two start out different they stay different
		// after every toggle; only musicEnabled decides the branch below.
		AdFlags.musicEnabled = !AdFlags.musicEnabled;
		AdFlags.soundEnabled = !AdFlags.soundEnabled;
		// Turning on plays mainMusic as background music and shows the on icon; turning off stops
		// mainMusic and shows the off icon.
		if(AdFlags.musicEnabled)
		{
			GameAssets.getInstance().playBgm(GameAssets.getInstance().mainMusic);
			toggleImage.setDrawable(onDrawable);
		} else
		{
			GameAssets.stopMusic(GameAssets.getInstance().mainMusic);
			toggleImage.setDrawable(offDrawable);
		}
	}
}
