package app.game.screen;

import app.ui.actors.TileActor;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

/**
 * Runs when the effect image reaches its tile. Kind 6 becomes special 3 and kind 5 becomes 2. Kind
 * 4 becomes 1 or 0 at random.
 */
final class CandyBlastAction implements Runnable {
    final LevelScreen screen;
    final Image image;
    final int kind;
    final TileActor[][] blockers;
    final int row;
    final int column;

    CandyBlastAction(LevelScreen s, Image img, int kind, TileActor[][] c, int row, int col) {
        this.screen = s;
        this.image = img;
        this.kind = kind;
        // The array is the tile grid, indexed [column][row] in the order the caller passes them.
        this.blockers = c;
        this.row = row;
        this.column = col;
    }

    @Override
    public void run() {
        image.remove();
        if (this.kind > 5) {
            blockers[row][column].setKind(3);
        } else if (this.kind > 4) {
            blockers[row][column].setKind(2);
        } else if (this.kind > 3) {
            if (MathUtils.random(1) == 1) {
                blockers[row][column].setKind(1);
            } else {
                blockers[row][column].setKind(0);
            }
        }
        // Clearing this flag lets render's end-of-level check go ahead.
        screen.specialRunning = false;
    }
}
