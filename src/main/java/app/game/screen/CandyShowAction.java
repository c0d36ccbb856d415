/*
 * Runs at the end of a tile's drop-in animation and flags that tile through setMatched(true).
 */
package app.game.screen;

import app.ui.actors.TileActor;

final class CandyShowAction implements Runnable {
    final LevelScreen screen;
    final TileActor candy;

    CandyShowAction(LevelScreen screen, TileActor candy) {
        this.screen = screen;
        this.candy = candy;
    }

    @Override
    public void run() {
        candy.setMatched(true);
    }
}
