package app.stage;

/**
 * Runs after the slide ends and passes score as the level number to open.
 */
final class GameOverHomeCallback implements Runnable {
    final GameOverHomeListener owner;

    GameOverHomeCallback(GameOverHomeListener owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        app.game.screen.ScreenNavigator.openLevel(this.owner.owner.profile, this.owner.owner.score);
    }
}
