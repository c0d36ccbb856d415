/*
 * Opens the select screen for the stage's chapter, the same screen the next button opens.
 */
package app.stage;

import app.game.screen.ScreenNavigator;

final class ResumeRunnable implements Runnable {

	final ResumeButtonListener listener;

	ResumeRunnable(ResumeButtonListener listener) {

		this.listener = listener;

	}

	@Override
	public final void run() {

		ScreenNavigator.openSelect(listener.stage.game, listener.stage.chapter);

	}

}
