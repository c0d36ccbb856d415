/*
 * Draws the lightning background region stretched over a large area and removes itself once its
 * 0.95 second action has run.
 */
package app.ui.actors;

import app.asset.GameAssets;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

/**
 * 放大绘制一张贴图的 Actor，0.95 秒后自动从场景中移除。
 */
public final class FlashEffectActor extends Actor {
    TextureRegion region = new TextureRegion(GameAssets.getInstance().bgLightning);

    public FlashEffectActor() {
        addAction(Actions.sequence(
                Actions.delay(0.95f),
                Actions.run(new RemoveOwnerRunnable(this))
        ));
    }

    @Override
    public final void draw(Batch batch, float parentAlpha) {
        // Width is the region width times 12 and height is the region height times 15, anchored at
        // the actor's lower-left corner.
        batch.draw(this.region, getX(), getY(), this.region.getRegionWidth() * 12, this.region.getRegionHeight() * 15.0f);
    }
}
