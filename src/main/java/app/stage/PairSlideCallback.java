/*
 * Runs after the watch-ad button's slide ends and opens the level stored in the ContinueStage's
 * level field.
 */
package app.stage;

import app.game.screen.ScreenNavigator;

final class PairSlideCallback implements Runnable {
    final PairSlideListener owner;

    PairSlideCallback(PairSlideListener owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        ScreenNavigator.openLevel(this.owner.menu.game, this.owner.menu.level);
    }
}
