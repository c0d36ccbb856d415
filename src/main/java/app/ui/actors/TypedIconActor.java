package app.ui.actors;

import app.asset.GameAssets;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;

/**
 * 根据 {@code type} 显示不同图标的演员；type 不为 1~3 时从场景中移除。
 */
public final class TypedIconActor extends Actor {
    private TextureRegion icon;
	private int type;

	public TypedIconActor(int type) {
		setType(type);
	}

	public final int getType() {
		return this.type;
	}

	public final void setType(int newType) {
		this.type = newType;
		// Type values 1 to 3 each select an ice icon. Any other value removes the actor and keeps
		// the old icon, which is null when this happens in the constructor; draw skips a null icon.
		switch (this.type) {
			case 1:
                this.icon = GameAssets.getInstance().ice1;
				break;
			case 2:
                this.icon = GameAssets.getInstance().ice2;
				break;
			case 3:
                this.icon = GameAssets.getInstance().ice3;
				break;
			default:
                remove();
				break;
		}
	}

	@Override
	public final void draw(Batch batch, float parentAlpha) {
		if (this.icon == null) return;
		Color c = getColor();
		// The batch colour is left tinted after drawing; later draws inherit it.
		batch.setColor(c.r, c.g, c.b, c.a * parentAlpha);
		batch.draw(this.icon, getX(), getY(), this.icon.getRegionWidth() / 2, this.icon.getRegionHeight() / 2, this.icon.getRegionWidth(), this.icon.getRegionHeight(), getScaleX(), getScaleY(), 0.0f);
	}
}
