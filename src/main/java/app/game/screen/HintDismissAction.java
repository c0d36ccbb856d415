/*
 * Runs once the hint wheel has slid off. It removes the wheel and sets the LevelScreen flags that
 * start the leftover-move bonus and allow the level to end.
 */
package app.game.screen;

final class HintDismissAction implements Runnable {
    final LevelScreen screen;

    HintDismissAction(LevelScreen screen) {
        this.screen = screen;
    }

    @Override
    public void run() {
        screen.hintActor.remove();
        screen.hintReady = true;
        screen.savedMoves = screen.remainingMoves;
        screen.hintActive = true;
        screen.bonusReady = true;
        screen.pendingRefill = true;
    }
}
