/*
 * Runs after the skip button's slide ends; like QuadSlideCallback, it passes the literal 4 to
 * openLevel rather than a ContinueStage field.
 */
package app.stage;

import app.game.screen.ScreenNavigator;

final class SingleSlideCallback implements Runnable {
    final SingleSlideListener owner;

    SingleSlideCallback(SingleSlideListener owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        ScreenNavigator.openLevel(this.owner.menu.game, 4);
    }
}
