/*
 * Removes the owning flash actor from the scene when run at the end of its action sequence.
 */
package app.ui.actors;

/**
 * 可运行的清理器：用于在动作序列中移除其 owner Actor。
 */
final class RemoveOwnerRunnable implements Runnable {
	final FlashEffectActor owner;

	RemoveOwnerRunnable(FlashEffectActor owner) {
		this.owner = owner;
	}

	@Override
	public final void run() {
		this.owner.remove();
	}
}
