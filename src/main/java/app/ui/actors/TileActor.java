package app.ui.actors;

import app.asset.GameAssets;
import app.game.screen.LevelScreen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

/**
 * 表示棋盘上单个 tile 的 Image，负责渲染、动画和交互委托。
 */
public final class TileActor extends Image {
    /**
     * 用于确定 tile 在棋盘上下位置的基准 Y 值。
     */
    float baseY;
	/**
	 * 保存当前 tile 的纹理区域以供绘制。
	 */
	TextureRegion texture;
	/**
	 * tile 在棋盘网格中的列索引。
	 */
	int column;
	/**
	 * 时间值（初始为 0）。
	 */
	float timer;
	/**
	 * 标记此 tile 是否处于被选中状态。
	 */
	boolean selected;
	/**
	 * 状态标记，构造时置为 false。
	 */
	boolean settled;
	/**
	 * 标记此 tile 是否已参与匹配。
	 */
	boolean matched;
	/**
	 * tile 在棋盘网格中的行索引。
	 */
	int row;
	/**
	 * tile 的类型（等级/样式），用于确定纹理。
	 */
	private int level;
	/**
	 * 动画帧计时累加器，用于特殊 tile 动画。
	 */
	private float stateTime;
	/**
	 * 当前 tile 关联的动画（若存在）。
	 */
	private Animation<TextureRegion> animation;
	/**
	 * 指向棋盘二维数组的引用，用于访问相邻 tile。
	 */
	TileActor[][] grid;
	/**
	 * 决定 tile 纹理和动画的种类值（-1 表示普通，0、1、2、3 为特殊种类）。
	 */
	private int kind;
	/**
	 * 标记 tile 是否被锁定。
	 */
	boolean locked;
	/**
	 * 指向承载此 tile 的 {@link LevelScreen} 的引用，用于回调。
	 */
	LevelScreen board;

	/**
	 * 构造一个 TileActor。
	 *
	 * @param level  tile 的等级（用于选择纹理）。
	 * @param column tile 在棋盘中的列索引。
	 * @param row    tile 在棋盘中的行索引。
	 * @param grid   tile 网格的引用（用于邻居查找）。
	 * @param screen 关卡屏幕的引用（用于回调）。
	 * @param baseY  基准 Y 值（用于滑动和对齐）。
	 */
	public TileActor(int level, int column, int row, TileActor[][] grid, LevelScreen screen, float baseY) {
		// Several fields are assigned twice here; the later assignment wins, so baseY takes the
		// argument and settled ends up false.
		this.baseY = 0.0f;
		this.timer = 0.0f;
		this.selected = false;
		this.settled = true;
		this.matched = false;
		this.stateTime = 0.0f;
		this.locked = false;
		this.column = column;
		this.row = row;
		this.level = level;
		this.grid = grid;
		this.board = screen;
		this.baseY = baseY;
		this.settled = false;
		this.kind = -1;
		// A level of -1 uses the same fruit as level 0. Every other level maps to fruit level + 1.
		if (level == -1) {
			this.texture = GameAssets.getInstance().getFruit(1);
		} else {
			this.texture = GameAssets.getInstance().getFruit(level + 1);
		}
		// Tiles are 110 by 110, which matches the 110 cell pitch the drag listener uses.
		setBounds(getX(), getY(), 110.0f, 110.0f);
		hit(getWidth(), getHeight(), true);
		addListener(new TileDragListener(this));
	}

	/**
	 * 返回 tile 的列索引。
	 *
	 * @return 列索引。
	 */
	public final int getColumn() {
		return this.column;
	}

	/**
	 * 返回 tile 的行索引。
	 *
	 * @return 行索引。
	 */
	public final int getRow() {
		return this.row;
	}

	/**
	 * 返回 tile 的 kind 值（行为类型）。
	 *
	 * @return kind 值。
	 */
	public final int getKind() {
		return this.kind;
	}

	/**
	 * 计算该 tile 与另一个 tile 的平方距离。
	 *
	 * @param other 另一个 {@link TileActor}。
	 * @return 平方距离（column 与 row 差的平方和）。
	 */
	public final int distanceSquaredTo(TileActor other) {
		// This uses grid units, not pixels. Example: (2,3) to (3,5) gives 1 + 4 = 5, and 1 means
		// the tiles are orthogonal neighbours.
		return (this.column - other.column) * (this.column - other.column) + (this.row - other.row) * (this.row - other.row);
	}

	/**
	 * 返回当前 tile 的等级（level）。
	 *
	 * @return 等级值。
	 */
	public final int getLevel() {
		return this.level;
	}

	/**
	 * 设置 tile 的列索引。
	 *
	 * @param column 新列索引。
	 */
	public final void setColumn(int column) {
		this.column = column;
	}

	/**
	 * 设置 tile 的行索引。
	 *
	 * @param row 新行索引。
	 */
	public final void setRow(int row) {
		this.row = row;
	}

	/**
	 * 设置 tile 是否被选中。
	 *
	 * @param selected true 表示选中。
	 */
	public final void setSelected(boolean selected) {
		this.selected = selected;
	}

	/**
	 * 返回 tile 的基准 Y 值（用于定位）。
	 *
	 * @return baseY 值。
	 */
	public final float getBaseY() {
		return this.baseY;
	}

	/**
	 * 设置 tile 是否被锁定。
	 *
	 * @param locked true 表示锁定。
	 */
	public final void setLocked(boolean locked) {
		this.locked = locked;
	}

	/**
	 * 设置 tile 是否已被标记为匹配。
	 *
	 * @param matched true 表示已匹配。
	 */
	public final void setMatched(boolean matched) {
		this.matched = matched;
	}

	/**
	 * 返回 tile 是否已参与匹配。
	 *
	 * @return true 表示已匹配。
	 */
	public final boolean isMatched() {
		return this.matched;
	}

	/**
	 * 返回 tile 是否被锁定。
	 *
	 * @return true 表示锁定。
	 */
	public final boolean isLocked() {
		return this.locked;
	}

	/**
	 * 设置 tile 的 kind 值，并根据 kind 与 level 更新显示纹理。
	 *
	 * @param kind kind 值（用于区分横向/竖向/爆炸）。
	 */
	public final void setKind(int kind) {
		this.kind = kind;
		// Kind 0 and 1 pick their own art. Any other value, including 2, 3 and -1, picks the Bao
		// art, and level + 1 is used as the index.
		if (kind == 0) {
			this.texture = GameAssets.getInstance().getHengFruit(this.level + 1);
		} else if (kind == 1) {
			this.texture = GameAssets.getInstance().getShuFruit(this.level + 1);
		} else {
			this.texture = GameAssets.getInstance().getBaoFruit(this.level + 1);
		}
	}

	/**
	 * 更新 actor 状态（调用父类实现）。
	 *
	 * @param delta 自上次调用经过的时间。
	 */
	@Override
	public final void act(float delta) {
		super.act(delta);
	}

	/**
	 * 绘制 tile 的纹理以及特殊 kind 的动画（若有）。
	 *
	 * @param batch       SpriteBatch 用于绘制。
	 * @param parentAlpha 父容器透明度。
	 */
	@Override
	public final void draw(Batch batch, float parentAlpha) {
		super.draw(batch, parentAlpha);
		// The texture is drawn offset by (-27, -25) from the actor and is scaled around its own
		// centre.
		batch.draw(this.texture, getX() - 27.0f, getY() - 25.0f, this.texture.getRegionWidth() / 2, this.texture.getRegionHeight() / 2, this.texture.getRegionWidth(), this.texture.getRegionHeight(), getScaleX(), getScaleY(), 0.0f);
		if (this.kind == 2) {
			// The Animation is rebuilt on every frame, but stateTime persists, so the playback
			// still loops continuously.
			updateAnimation();
			this.stateTime += Gdx.graphics.getDeltaTime();
			TextureRegion frame = this.animation.getKeyFrame(this.stateTime, true);
			batch.draw(frame, getX() - 50.0f, getY() - 10.0f, frame.getRegionWidth() / 2, frame.getRegionHeight() / 2, frame.getRegionWidth(), frame.getRegionHeight(), getScaleX(), getScaleY(), 0.0f);
		}
		if (this.kind == 3) {
			updateAnimation();
			this.stateTime += Gdx.graphics.getDeltaTime();
			TextureRegion frame2 = this.animation.getKeyFrame(this.stateTime, true);
			batch.draw(frame2, getX() - 30.0f, getY() - 25.0f, frame2.getRegionWidth() / 2, frame2.getRegionHeight() / 2, frame2.getRegionWidth(), frame2.getRegionHeight(), getScaleX(), getScaleY(), 0.0f);
		}
	}

	/**
	 * 根据当前 kind 重新创建动画（kind 为 2 时使用一组帧，否则使用另一组）。
	 */
	private void updateAnimation() {
		if (this.kind == 2) {
			// Kind 2 uses jiugeFrames at 0.1 s per frame; every other kind uses tongseFrames at
			// 0.08 s per frame.
			this.animation = new Animation(0.1f, GameAssets.getInstance().jiugeFrames);
		} else {
			this.animation = new Animation(0.08f, GameAssets.getInstance().tongseFrames);
		}
	}
}
