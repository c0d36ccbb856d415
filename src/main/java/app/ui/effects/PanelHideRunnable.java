/*
 * Plays the shared target sound when run as a step in an action sequence.
 */
package app.ui.effects;

import app.asset.GameAssets;

/**
 * 可运行的 UI 回调：在动作序列中播放音效。
 */
final class PanelHideRunnable implements Runnable {
	@Override
	public final void run() {
		GameAssets.playSound(GameAssets.getInstance().targetSound);
	}
}
