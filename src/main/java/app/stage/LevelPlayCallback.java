package app.stage;

import app.game.screen.ScreenNavigator;

/**
 * Runs after the slide ends and passes page as the select page.
 */
final class LevelPlayCallback implements Runnable {
    final LevelPlayListener owner;

    LevelPlayCallback(LevelPlayListener owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        ScreenNavigator.openSelect(this.owner.owner.game, this.owner.owner.page);
    }
}
