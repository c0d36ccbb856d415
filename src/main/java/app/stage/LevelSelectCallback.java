/*
 * Runs once the retry button's slide ends and reopens the level whose number the LevelSelectStage
 * stored at construction.
 */
package app.stage;

import app.game.screen.ScreenNavigator;

final class LevelSelectCallback implements Runnable {
    final LevelSelectListener owner;

    LevelSelectCallback(LevelSelectListener owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        ScreenNavigator.openLevel(this.owner.owner.game, this.owner.owner.levelNumber);
    }
}
