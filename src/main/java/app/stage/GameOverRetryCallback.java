package app.stage;

/**
 * Runs after the slide ends and opens the select screen on the page computed from the level.
 */
final class GameOverRetryCallback implements Runnable {
    final GameOverRetryListener owner;

    GameOverRetryCallback(GameOverRetryListener owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        app.game.screen.ScreenNavigator.openSelect(this.owner.owner.game, this.owner.owner.page);
    }
}
