/*
 * Turns a drag on a tile into a wrap-around slide of its column or row on a grid indexed
 * [column][row] with 8 rows, 7 columns and 110-unit cells. touchDown records the start,
 * touchDragged locks to the first axis that moves and shifts the line plus a ghost tile filling
 * the open end, and touchUp keeps the shift if it makes a match, otherwise shifts it back, then
 * snaps positions and drops the ghost.
 */
package app.ui.actors;

import app.ads.promo.BoardRules;
import app.asset.GameAssets;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

/**
 * 处理 {@link TileActor} 的拖动交互逻辑，包含轴向锁定、实时预览和释放时的规则应用。
 */
final class TileDragListener extends ClickListener {
	float startY;
	float startX;
	int rowDelta;
	final TileActor tile;
	int columnDelta;
	boolean allowVertical = true;
	boolean allowHorizontal = true;
	int lastDelta = 0;
	TileActor ghostTile;
	private int pressPointer = 0;

	TileDragListener(TileActor tile) {
		this.tile = tile;
	}

	@Override
	public final boolean touchDown(InputEvent event, float touchX, float touchY, int pointer, int button) {
        boolean consumed = false;
        // Only pointer 0 starts a drag, and only when drops are enabled and the board is full and
        // idle; returning false means this listener gets no drag or up events for that touch.
        if (pointer == this.pressPointer && BoardRules.dropEnabled && BoardRules.isBoardFull(this.tile.grid) && BoardRules.allTilesIdle(this.tile.grid)) {
            this.startY = event.getStageY();
			this.startX = event.getStageX();
			BoardRules.hintsEnabled = false;
			consumed = super.touchDown(event, touchX, touchY, pointer, button);
		}
		return consumed;
    }

	@Override
	public final void touchDragged(InputEvent event, float touchX, float touchY, int pointer) {
		float dy = event.getStageY() - this.startY;
		float dx = event.getStageX() - this.startX;
		final TileActor actor = (TileActor) event.getListenerActor();
        // A slope steeper than 1 picks the vertical axis. With dx 0 the ratio is infinite and
        // still counts; with both 0 it is NaN, which fails both axis tests so nothing moves.
        if (this.allowVertical && (dy / dx > 1.0f || dy / dx < -1.0f)) {
        	// Rounds to the nearest whole cell: dy 170 gives floor(1.545 + 0.5) = 2.
        	this.rowDelta = (int) Math.floor(dy / 110.0f + 0.5);
            int type = 0;
            if (dy > 0.0f) {
                // The ghost copies the tile entering at the open end: dragging up by 170 reads row
                // 7 - 1 = 6, dragging down by 170 reads row -floor(-0.545) = 1, each clamped to
                // the grid.
                int index = 7 - (int) Math.floor(dy / 110.0f);
				if (index < 0) {
					index = 0;
				}
                type = this.tile.grid[this.tile.column][index].getLevel();
            } else if (dy < 0.0f) {
                int index2 = -(int) Math.floor(dy / 110.0f + 1.0f);
				if (index2 > 7) {
					index2 = 7;
				}
				type = this.tile.grid[this.tile.column][index2].getLevel();
            }
			if (this.ghostTile == null) {
				this.ghostTile = new TileActor(type, this.tile.column, this.tile.row, null, null, this.tile.baseY);
				this.tile.board.getBoardStage().addActor(this.ghostTile);
			}
			float ghostTargetY = dy;
            // While the drag is less than half a cell past rowDelta cells the ghost sits below row
            // 0, otherwise above row 7: dy 30 gives rowDelta 0 and ghost y = baseY - 80.
            if (dy > this.rowDelta * 110 && dy < this.rowDelta * 110 + 55) {
				ghostTargetY = this.tile.baseY + dy - 110.0f - this.rowDelta * 110;
			} else {
				ghostTargetY = (8 - this.rowDelta) * 110 + this.tile.baseY + dy;
			}
			this.ghostTile.texture = GameAssets.getInstance().getFruit(type + 1);
			this.ghostTile.setPosition(this.tile.column * 110 + 20.0f, ghostTargetY);
            for (int j = 0; j < 8; j++) {
                float targetY = j * 110 + this.tile.baseY + dy;
                if (dy > 0.0f) {
                    // Tiles pushed more than half a cell past the top or bottom wrap 8 cells to
                    // the other end: with dy 80, row 7 at baseY + 850 moves to baseY - 30.
                    if (targetY > 770.0f + this.tile.baseY + 55.0f) {
						targetY = (j - 8) * 110 + dy + this.tile.baseY;
					}
                } else if (dy < 0.0f && targetY < this.tile.baseY - 55.0f) {
					targetY = (j + 8) * 110 + dy + this.tile.baseY;
				}
				this.tile.grid[this.tile.column][j].setY(targetY);
			}
            // Indices and matches update only when the rounded delta changes, not on every drag
            // event; lastDelta is shared by both axes.
            if (this.lastDelta != this.rowDelta) {
				BoardRules.updateRowIndices(this.tile.grid, actor, this.rowDelta);
				BoardRules.removeMatches(this.tile.grid);
			}
			this.lastDelta = this.rowDelta;
			// Clearing the other axis's flag keeps the rest of the gesture on this axis until
			// touchUp resets it.
			this.allowHorizontal = false;
		}
		if (this.allowHorizontal && dy / dx < 1.0f && dy / dx > -1.0f) {
			this.columnDelta = (int) Math.floor(dx / 110.0f + 0.5);
			int type2 = 0;
			if (dx > 0.0f) {
				int index3 = 6 - (int) Math.floor(dx / 110.0f);
				if (index3 < 0) {
					index3 = 0;
				}
				type2 = this.tile.grid[index3][this.tile.row].getLevel();
			} else if (dx < 0.0f) {
				int index4 = -(int) Math.floor(dx / 110.0f + 1.0f);
				if (index4 > 6) {
					index4 = 6;
				}
				type2 = this.tile.grid[index4][this.tile.row].getLevel();
			}
			if (this.ghostTile == null) {
				this.ghostTile = new TileActor(type2, this.tile.column, this.tile.row, null, null, this.tile.baseY);
				this.tile.board.getBoardStage().addActor(this.ghostTile);
			}
			float ghostTargetX = 0.0f;
			if (dx > this.columnDelta * 110 && dx < this.columnDelta * 110 + 55) {
				ghostTargetX = 20.0f + dx - 110.0f - this.columnDelta * 110;
			} else {
				ghostTargetX = (7 - this.columnDelta) * 110 + 20.0f + dx;
			}
			this.ghostTile.texture = GameAssets.getInstance().getFruit(type2 + 1);
			this.ghostTile.setPosition(ghostTargetX, this.tile.row * 110 + this.tile.baseY);
            for (int i = 0; i < 7; i++) {
                float targetX = i * 110 + 20.0f + dx;
                if (dx > 0.0f) {
                    // 735 is the last column's x (680) plus half a cell, and -35 is the first
                    // column's x (20) minus half a cell.
                    if (targetX > 735.0f) {
						targetX = (i - 7) * 110 + dx + 20.0f;
					}
                } else if (dx < 0.0f && targetX < -35.0f) {
					targetX = (i + 7) * 110 + dx + 20.0f;
				}
				this.tile.grid[i][this.tile.row].setX(targetX);
			}
            if (this.lastDelta != this.columnDelta) {
				BoardRules.updateColumnIndices(this.tile.grid, actor, this.columnDelta);
				BoardRules.removeMatches(this.tile.grid);
			}
			this.lastDelta = this.columnDelta;
			this.allowVertical = false;
		}
		super.touchDragged(event, touchX, touchY, pointer);
	}

	@Override
	public final void touchUp(InputEvent event, float touchX, float touchY, int pointer, int button) {
		TileActor actor = (TileActor) event.getListenerActor();
		// A cleared allowHorizontal marks a vertical drag. With a nonzero delta, a shift that
		// produces no match is undone by shifting back by -rowDelta; otherwise a move is used up.
		if (!this.allowHorizontal) {
			BoardRules.rotateRow(this.tile.grid, actor, this.rowDelta);
            if (this.rowDelta != 0) {
                if (!BoardRules.removeMatches(this.tile.grid)) {
					BoardRules.shiftColumn(this.tile.grid, actor, -this.rowDelta);
				} else {
					this.tile.board.useMove();
				}
			}
			// Every tile in the column is snapped back to its row's y whatever the outcome.
			for (int j = 0; j < 8; j++) {
				this.tile.grid[this.tile.column][j].setY(j * 110 + this.tile.baseY);
			}
			this.allowHorizontal = true;
		}
		if (!this.allowVertical) {
            if (this.columnDelta != 0) {
				BoardRules.rotateColumn(this.tile.grid, actor, this.columnDelta);
                if (!BoardRules.removeMatches(this.tile.grid)) {
					BoardRules.shiftRow(this.tile.grid, actor, -this.columnDelta);
				} else {
					this.tile.board.useMove();
				}
			}
			for (int i = 0; i < 7; i++) {
				this.tile.grid[i][this.tile.row].setX(i * 110 + 20.0f);
			}
			this.allowVertical = true;
		}
		// The ghost lives for one gesture only, so the next drag creates a new one.
		if (this.ghostTile != null) {
			this.ghostTile.remove();
			this.ghostTile = null;
		}
		BoardRules.hintsEnabled = true;
		super.touchUp(event, touchX, touchY, pointer, button);
	}
}
