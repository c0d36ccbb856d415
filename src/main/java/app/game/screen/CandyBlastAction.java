/*
 * Runs when a flying effect image reaches its target tile. It removes the image and turns the tile
 * into a special kind based on the requested kind. It then clears the screen's specialRunning
 * flag, so the level-end check may proceed.
 */
package app.game.screen;

import app.ui.actors.TileActor;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

final class CandyBlastAction implements Runnable {
    final LevelScreen screen;
    final Image image;
    final int kind;
    final TileActor[][] tiles;
    final int column;
    final int row;

    CandyBlastAction(LevelScreen screen, Image image, int kind, TileActor[][] tiles, int column, int row) {
        this.screen = screen;
        this.image = image;
        this.kind = kind;
        // The tile grid, indexed [column][row].
        this.tiles = tiles;
        this.column = column;
        this.row = row;
    }

    @Override
    public void run() {
        image.remove();
        // Kind 6 becomes 3 and kind 5 becomes 2. Kind 4 picks 1 or 0 with equal odds, since
        // MathUtils.random(1) returns 0 or 1. Kinds of 3 or less leave the tile as it is.
        if (this.kind > 5) {
            tiles[column][row].setKind(3);
        } else if (this.kind > 4) {
            tiles[column][row].setKind(2);
        } else if (this.kind > 3) {
            if (MathUtils.random(1) == 1) {
                tiles[column][row].setKind(1);
            } else {
                tiles[column][row].setKind(0);
            }
        }
        screen.specialRunning = false;
    }
}
