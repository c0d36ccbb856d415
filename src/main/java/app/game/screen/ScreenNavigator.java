/*
 * Switches the game between the menu, a level and the level map. Each path sets background music,
 * disposes the current screen, then installs a new one.
 */
package app.game.screen;

import app.asset.GameAssets;
import app.game.FruitGame;

public final class ScreenNavigator {

    public static void openMenu(FruitGame game) {
        // Main music is started only if it is not already playing, so moving between menu screens
        // does not restart it. openLevel calls playBgm every time.
        if (!GameAssets.getInstance().mainMusic.isPlaying()) {
            GameAssets.getInstance().playBgm(GameAssets.getInstance().mainMusic);
        }
        disposeCurrent(game);
        game.setScreen(new MenuScreen(game));
    }

    public static void openLevel(FruitGame game, int levelNumber) {
        GameAssets.getInstance().playBgm(GameAssets.getInstance().playMusic);
        disposeCurrent(game);
        game.setScreen(new LevelScreen(game, levelNumber));
    }

    /**
     * Disposes the outgoing screen before the new one is created, then asks the JVM to run garbage
     * collection.
     */
    private static void disposeCurrent(FruitGame game) {
        game.getScreen().dispose();
        System.gc();
    }

    public static void openSelect(FruitGame game, int levelNumber) {
        if (!GameAssets.getInstance().mainMusic.isPlaying()) {
            GameAssets.getInstance().playBgm(GameAssets.getInstance().mainMusic);
        }
        disposeCurrent(game);
        game.setScreen(new LevelMapScreen(game));
    }
}
