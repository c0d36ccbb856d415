package app.stage;

/**
 * Runnable that moves the owning listener's stage level data into state 200 when run.
 */
final class DelayedAdTask implements Runnable {
    final NextButtonListener2 owner;

    DelayedAdTask(NextButtonListener2 owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        this.owner.stage.profile.setState(200);
    }
}
