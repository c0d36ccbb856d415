/*
 * Spawns the ring and glow for the second yellow star, both centred on x 400, y 2370, and hands
 * them to TransitionActions.popOutEffect.
 */
package app.stage;

import app.asset.GameAssets;
import app.ui.effects.TransitionActions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

/**
 * Runnable used to spawn the second star burst effect.
 */
final class StarBurstAt300 implements Runnable {

	final GameSuccessStage stage;

	StarBurstAt300(GameSuccessStage stage) {

		this.stage = stage;

	}

	@Override
	public final void run() {

		Image light = new Image(GameAssets.getInstance().bgWinRing);
		// Subtracting half the size centres the image on 300 + 100, 2260 + 110. For example, a
		// ring 300 wide gets x 250.
		light.setPosition(300 - light.getWidth() / 2 + 100,
						   2260 - light.getHeight() / 2 + 110);
		light.setOrigin(light.getWidth() / 2, light.getHeight() / 2);
		stage.addActor(light);

		Image glow = new Image(GameAssets.getInstance().bgWinGlow);
		glow.setPosition(300 - glow.getWidth() / 2 + 100,
						  2260 - glow.getHeight() / 2 + 110);
		glow.setOrigin(glow.getWidth() / 2, glow.getHeight() / 2);
		// The glow is added after the ring, so it draws on top of it.
		stage.addActor(glow);

		TransitionActions.popOutEffect(light, glow);

	}

}
