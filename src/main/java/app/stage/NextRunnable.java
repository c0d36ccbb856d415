/*
 * Opens the select screen for the stage's chapter once the next button's slide action ends.
 */
package app.stage;

import app.game.screen.ScreenNavigator;

final class NextRunnable implements Runnable {

	final NextButtonListener listener;

	NextRunnable(NextButtonListener listener) {

		this.listener = listener;

	}

	@Override
	public final void run() {

		ScreenNavigator.openSelect(listener.stage.game, listener.stage.chapter);

	}

}
