/*
 * Spawns the ring and glow for the third yellow star, both centred on x 580, y 2340, and hands
 * them to TransitionActions.popOutEffect.
 */
package app.stage;

import app.asset.GameAssets;
import app.ui.effects.TransitionActions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

/**
 * Runnable used to spawn the third star burst effect.
 */
final class StarBurstAt480 implements Runnable {

	final GameSuccessStage stage;

	StarBurstAt480(GameSuccessStage stage) {

		this.stage = stage;

	}

	@Override
	public final void run() {

		Image light = new Image(GameAssets.getInstance().bgWinRing);
		// Subtracting half the size centres the image on 480 + 100, 2230 + 110. For example, a
		// ring 300 wide gets x 430.
		light.setPosition(480 - light.getWidth() / 2 + 100,
						   2230 - light.getHeight() / 2 + 110);
		light.setOrigin(light.getWidth() / 2, light.getHeight() / 2);
		stage.addActor(light);

		Image glow = new Image(GameAssets.getInstance().bgWinGlow);
		glow.setPosition(480 - glow.getWidth() / 2 + 100,
						  2230 - glow.getHeight() / 2 + 110);
		glow.setOrigin(glow.getWidth() / 2, glow.getHeight() / 2);
		// The glow is added after the ring, so it draws on top of it.
		stage.addActor(glow);

		TransitionActions.popOutEffect(light, glow);

	}

}
