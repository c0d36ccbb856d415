/*
 * Plays the help frame sequence in a loop at the actor's position, half a second per frame,
 * drawing each frame at its natural size.
 */
package app.ui.actors;

import app.asset.GameAssets;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;

/**
 * 循环播放一段动画帧序列的 Actor。
 */
public final class AnimatedEffectActor extends Actor {
	private Animation<TextureRegion> animation;
	private float frameDuration = 0.5f;
	private float stateTime = 0.0f;

	public AnimatedEffectActor() {
		this.animation = new Animation(this.frameDuration, GameAssets.getInstance().helpFrames);
	}

	@Override
	public final void act(float delta) {
		super.act(delta);
	}

	@Override
	public final void draw(Batch batch, float parentAlpha) {
		// Time advances here in draw from the global frame delta, not in act, so the animation
		// only moves on while the actor is being drawn.
		this.stateTime += Gdx.graphics.getDeltaTime();
		batch.draw(this.animation.getKeyFrame(this.stateTime, true), getX(), getY());
	}

	@Override
	public final Actor hit(float x, float y, boolean touchable) {
		return super.hit(x, y, touchable);
	}
}
