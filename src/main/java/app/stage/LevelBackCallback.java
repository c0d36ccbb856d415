/*
 * Runs after the resume button's slide finishes and sets the level screen's navigator to state 1.
 */
package app.stage;

final class LevelBackCallback implements Runnable {
    final LevelBackListener owner;

    LevelBackCallback(LevelBackListener owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        this.owner.owner.navigator.setState(1);
    }
}
