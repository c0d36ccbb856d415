/*
 * Flips the shared AdFlags.soundEnabled flag from a button and swaps the icon to match. It starts
 * or stops no audio itself.
 */
package app.stage;

import app.ads.promo.ActorClickListener;
import app.ads.promo.AdFlags;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

/**
 * Listener for a toggle button used by LevelSelectStage.
 */
final class SoundToggleListener extends ActorClickListener {

	final LevelSelectStage owner;
	final Image icon;
	final TextureRegionDrawable onDrawable;
	final TextureRegionDrawable offDrawable;

	SoundToggleListener(LevelSelectStage owner,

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

	/**
	 * Unlike the music toggle, this acts on press. The flag and icon change before the base class
	 * handles the touch-down, and the base result is returned.
	 */
	@Override
	public final boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {

		// Toggle the global flag and update icon accordingly.
		AdFlags.soundEnabled = !AdFlags.soundEnabled;
		if (AdFlags.soundEnabled) {

			icon.setDrawable(onDrawable);

		} else {

			icon.setDrawable(offDrawable);

		}
		return super.touchDown(event, x, y, pointer, button);
	}
}
