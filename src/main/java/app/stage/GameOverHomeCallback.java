package app.stage;

/**
 * Runs after the slide ends and opens the level again.
 */
final class GameOverHomeCallback implements Runnable {
    final GameOverHomeListener owner;

    GameOverHomeCallback(GameOverHomeListener owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        app.game.screen.ScreenNavigator.openLevel(this.owner.owner.game, this.owner.owner.levelNumber);
    }
}
