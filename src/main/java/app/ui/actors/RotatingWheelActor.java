/*
 * Draws a base region spinning one degree per drawn frame, with a second region laid over it at a
 * fixed offset that changeSkin swaps for another asset.
 */
package app.ui.actors;

import app.asset.GameAssets;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;

/**
 * 绘制一张不断旋转的底图和一张叠加贴图的 Actor，叠加贴图可切换。
 */
public final class RotatingWheelActor extends Actor {
    int angle = 0;
    TextureRegion swapTexture = GameAssets.getInstance().rescueTime;
    TextureRegion bodyTexture = GameAssets.getInstance().rescueEffect;

    public final void changeSkin() {
        this.swapTexture = GameAssets.getInstance().fontNoMove;
    }

    /**
     * Size always reports the base region's size, whatever setSize or setBounds stored.
     */
    @Override
    public final float getHeight() {
        return this.bodyTexture.getRegionHeight();
    }

    @Override
    public final float getWidth() {
        return this.bodyTexture.getRegionWidth();
    }

    @Override
    public final void draw(Batch batch, float parentAlpha) {
        super.draw(batch, parentAlpha);
        // Java's remainder keeps the sign, so the angle runs 0, -1, down to -359, then -360 % 360
        // gives 0 again; spin speed follows the frame rate.
        this.angle = (this.angle - 1) % 360;
        batch.draw(this.bodyTexture, getX(), getY(), this.bodyTexture.getRegionWidth() / 2, this.bodyTexture.getRegionHeight() / 2, this.bodyTexture.getRegionWidth(), this.bodyTexture.getRegionHeight(), getScaleX(), getScaleY(), this.angle);
        batch.draw(this.swapTexture, 120.0f + getX(), 100.0f + getY(), this.swapTexture.getRegionWidth() / 2, this.swapTexture.getRegionHeight() / 2, this.swapTexture.getRegionWidth(), this.swapTexture.getRegionHeight(), getScaleX(), getScaleY(), getRotation());
    }
}
