/*
 * Runs after the replay button's slide ends and passes the literal 4 to openLevel, so the result
 * does not depend on any ContinueStage field.
 */
package app.stage;

import app.game.screen.ScreenNavigator;

final class QuadSlideCallback implements Runnable {
    final QuadSlideListener owner;

    QuadSlideCallback(QuadSlideListener owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        ScreenNavigator.openLevel(this.owner.menu.game, 4);
    }
}
