/*
 * Shows one level button: a locked or open background, up to three stars and the zero-padded level
 * number. It starts locked with stars at -1; setStars switches to the open background and sets how
 * many stars draw.
 */
package app.ui.actors;

import app.asset.GameAssets;

import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;

/**
 * 关卡徽章 Actor，显示关卡信息和星级。
 */
public final class LevelBadgeActor extends Actor {
    private int stars;
    private String levelText;
	int level;
	public TextureRegion background;
	public TextureRegion star;
	float timer = 0.0f;
	BitmapFont font;

	public LevelBadgeActor(String levelNumber) {
		// Numbers below 10 get a leading zero, so "7" becomes "07"; a non-numeric string makes
		// parseInt throw.
		if (Integer.parseInt(levelNumber) < 10) {
			this.levelText = "0" + levelNumber;
		} else {
			this.levelText = levelNumber;
		}
		this.stars = -1;
		this.level = Integer.parseInt(levelNumber);
		this.background = GameAssets.getInstance().levelLock;
		this.star = GameAssets.getInstance().levelStar;
		this.font = GameAssets.getInstance().guankaFont;
		// The scale is set on the font object held by GameAssets, so any other user of that field
		// also draws at 0.8.
		this.font.getData().setScale(0.8f);
		setBounds(getX(), getY(), 155.0f, 155.0f);
		hit(getWidth(), getHeight(), true);
	}

	public final void setStars(int starCount) {
		this.stars = starCount;
		this.background = GameAssets.getInstance().levelOpen;
	}

	@Override
	public final void draw(Batch batch, float parentAlpha) {
		batch.draw(this.background, getX(), getY(), this.background.getRegionWidth() / 2, this.background.getRegionHeight() / 2, this.background.getRegionWidth(), this.background.getRegionHeight(), getScaleX(), getScaleY(), getRotation());
		if (this.stars > 0) {
			batch.draw(this.star, getX() + 13.0f, getY() + 25.0f);
		}
		if (this.stars > 1) {
			batch.draw(this.star, getX() + 68.0f, getY() + 10.0f);
		}
		if (this.stars > 2) {
			batch.draw(this.star, getX() + 127.0f, getY() + 25.0f);
		}
		// Numbers of 100 and up start at x + 55 instead of x + 70 to leave room for the third
		// digit.
		if (this.level < 100) {
			this.font.draw(batch, this.levelText, getX() + 70.0f, getY() + 230.0f);
		} else {
			this.font.draw(batch, this.levelText, getX() + 55.0f, getY() + 230.0f);
		}
	}
}
