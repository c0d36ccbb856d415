/*
 * Runs after the menu button's slide finishes and opens the menu screen for the ContinueStage's
 * game.
 */
package app.stage;

import app.game.screen.ScreenNavigator;

final class MenuSlideCallback implements Runnable {
    final MenuSlideListener owner;

    MenuSlideCallback(MenuSlideListener owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        ScreenNavigator.openMenu(this.owner.menu.game);
    }
}
