/*
 * Switches background music on or off from a button and swaps the icon to match, using the shared
 * static AdFlags.musicEnabled flag.
 */
package app.stage;

import app.ads.promo.ActorClickListener;
import app.ads.promo.AdFlags;
import app.asset.GameAssets;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

/**
 * Listener for the music toggle button used by LevelSelectStage.
 */
final class MusicToggleListener extends ActorClickListener {

	final LevelSelectStage owner;
	final Image icon;
	final TextureRegionDrawable onDrawable;
	final TextureRegionDrawable offDrawable;

	MusicToggleListener(LevelSelectStage owner,

						 Actor actor,
						 Image icon,
						 TextureRegionDrawable onDrawable,
						 TextureRegionDrawable offDrawable) {

		super(actor);
		this.owner = owner;
		this.icon = icon;
		this.onDrawable = onDrawable;
		this.offDrawable = offDrawable;

	}

	@Override
	public final void touchUp(InputEvent event, float x, float y, int pointer, int button) {
		// This acts on release, not on press, and only after the base class has handled the
		// touch-up.
		super.touchUp(event, x, y, pointer, button);

		// Toggle the global flag, start or stop the music and update the icon accordingly.
		AdFlags.musicEnabled = !AdFlags.musicEnabled;
		// Turning music on plays GameAssets' playMusic through playBgm. Turning it off calls the
		// static stopMusic on the same track. Either way the icon is set from the new value of the
		// flag, so after each tap the two agree.
		if (AdFlags.musicEnabled) {

			GameAssets.getInstance().playBgm(GameAssets.getInstance().playMusic);
			icon.setDrawable(onDrawable);

		} else {

			GameAssets.stopMusic(GameAssets.getInstance().playMusic);
			icon.setDrawable(offDrawable);

		}
	}
}
