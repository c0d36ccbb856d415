/*
 * Reopens the level the stage was built for, using its level number and game instance.
 */
package app.stage;

import app.game.screen.ScreenNavigator;

final class ReplayRunnable implements Runnable {

	final ReplayButtonListener listener;

	ReplayRunnable(ReplayButtonListener listener) {

		this.listener = listener;

	}

	@Override
	public final void run() {

		ScreenNavigator.openLevel(listener.stage.game, listener.stage.level);

	}

}
