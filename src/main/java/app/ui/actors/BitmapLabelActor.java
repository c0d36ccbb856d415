/*
 * Draws a text or number with a bitmap font loaded from an internal file, keeping the actor's
 * bounds sized to the text so that scaling pivots around its centre. Every text change goes
 * through layout, which recomputes width, height and origin.
 */
package app.ui.actors;

import android.text.TextUtils;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.Align;

/**
 * 位图字体标签，用于在场景中绘制文本信息。
 */
public final class BitmapLabelActor extends Actor {
    private int alignment;
	private float textHeight = 0.0f;
	private float textWidth = 0.0f;
	private boolean pulsing = false;
	private BitmapFont font;
	private String text = "1";
	private long value = 0;
	private boolean highlighted = false;

	public BitmapLabelActor(String fontPath, boolean enabled) {
		this(fontPath);
		this.highlighted = true;
	}

	private BitmapLabelActor(String fontPath) {
		this.font = new BitmapFont(Gdx.files.internal(fontPath));
		this.alignment = Align.center;
		this.font.getRegion().getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
		layout();
	}

	/**
	 * Height comes from the first character that has a glyph; width sums the glyph widths of all
	 * such characters, skipping ones the font lacks. A null or empty text gives a 0 by 0 actor.
	 */
	private void layout() {
		int textHeightLocal = 0;
		if (!TextUtils.isEmpty(this.text)) {
            for (char element : this.text.toCharArray()) {
                if (this.font.getData().getGlyph(element) != null) {
					textHeightLocal = this.font.getData().getGlyph(element).height;
					break;
				}
			}
		}
		this.textHeight = textHeightLocal;
		int textWidthLocal = 0;
		if (!TextUtils.isEmpty(this.text)) {
            for (char c : this.text.toCharArray()) {
				if (this.font.getData().getGlyph(c) != null) {
					textWidthLocal += this.font.getData().getGlyph(c).width;
				}
			}
		}
		this.textWidth = textWidthLocal;
		setBounds(getX(), getY(), this.textWidth, this.textHeight);
		setOrigin(this.textWidth / 2.0f, this.textHeight / 2.0f);
	}

	public final void setValue(long value) {
		this.value = value;
		if (this.highlighted) {
			this.text = value + "";
		} else {
			this.text = value + "";
		}
		layout();
	}

	public final void setText(String text) {
		this.text = text;
		layout();
	}

	@Override
	public final void draw(Batch batch, float parentAlpha) {
		super.draw(batch, parentAlpha);
		// Raising y by textHeight times (scaleY - 1) lifts scaled text, so height 30 at scaleY 2
		// moves it up 30. A target width of 0 with centre alignment centres the text on getX().
		this.font.draw(batch, this.text, getX(), getY() + this.textHeight * (getScaleY() - 1.0f), 0.0f, this.alignment, false);
		this.font.getData().setScale(getScaleX(), getScaleY());
	}
}
