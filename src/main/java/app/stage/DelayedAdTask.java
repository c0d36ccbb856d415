package app.stage;

/**
 * Runnable that puts the owning listener's map screen back into its level map state when run.
 */
final class DelayedAdTask implements Runnable {
    final NextButtonListener2 owner;

    DelayedAdTask(NextButtonListener2 owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        this.owner.stage.mapScreen.setState(this.owner.stage.mapScreen.levelState);
    }
}
