/*
 * Runs after the next button's slide ends and sets levelData's state to 1 rather than switching
 * screens.
 */
package app.stage;

final class SlideAllCallback implements Runnable {
    final SlideAllListener owner;

    SlideAllCallback(SlideAllListener owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        this.owner.menu.levelData.setState(1);
    }
}
