package app.game.screen;

import static org.junit.Assert.assertTrue;

import app.asset.SaveStore;
import app.ui.actors.TileActor;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;
import org.robolectric.RuntimeEnvironment;
import standin.Device;

/** Test helpers over the stand-in device: wait for a state, tap an actor, read a private field. */
public final class Phone {
    /** Runs frames until the condition holds, failing after the given seconds. */
    public static void until(Device device, double seconds, BooleanSupplier condition) {
        // The deadline is by wall clock, not by frames: 2 s is 2,000,000,000 ns, however many
        // frames fit in it.
        long end = System.nanoTime() + (long) (seconds * 1e9);
        while (!condition.getAsBoolean()) {
            // The condition is checked before each frame, so one that already holds runs no frame.
            // The failure message names the screen shown.
            assertTrue("not reached in " + seconds + " s; showing " + device.shown(), System.nanoTime() < end);
            device.frame();
        }
    }

    /** Screen coordinates (y down) of a point of the actor, given in its own coordinates. */
    public static Vector2 onScreen(Actor actor, float x, float y) {
        // Stage coordinates have y up. The screen conversion turns them to y down, which
        // Device.tap takes.
        Vector2 point = actor.localToStageCoordinates(new Vector2(x, y));
        return actor.getStage().stageToScreenCoordinates(point);
    }

    public static void tap(Device device, Actor actor) {
        // Taps the actor's centre.
        Vector2 point = onScreen(actor, actor.getWidth() / 2, actor.getHeight() / 2);
        device.tap(point.x, point.y);
    }

    /** Fruit (c + 2r) % 8 at column c, row r: no two neighbours alike, and no shift of a whole row or column lines up three. */
    public static int[][] plainBoard() {
        // Indexed [column][row]: 7 columns, 8 rows. Column 1, row 3 holds (1 + 6) % 8 = 7.
        // Neighbours in a column differ by 2 and in a row by 1, so they are never alike.
        int[][] fruit = new int[7][8];
        for (int col = 0; col < 7; col++) {
            for (int row = 0; row < 8; row++) {
                fruit[col][row] = (col + 2 * row) % 8;
            }
        }
        return fruit;
    }

    /** The plain board with the given fruit at the given cells, column and row after column and row. */
    public static int[][] plainBoard(int fruit, int... cells) {
        int[][] board = plainBoard();
        // Cells come in column-row pairs. An odd count throws on the last, unpaired value.
        for (int i = 0; i < cells.length; i += 2) {
            board[cells[i]][cells[i + 1]] = fruit;
        }
        return board;
    }

    /**
     * Lays the board the way LevelScreen.buildBoard does, tiles already landed, with the given
     * fruit per column and row, all of the given kind (-1 plain).
     */
    public static void layBoard(LevelScreen screen, int[][] fruit, int kind) {
        // The tiles array is static and shared with the screen, so the old tiles are taken off
        // their stage before new ones replace them.
        for (TileActor[] column : LevelScreen.candies) {
            for (TileActor tile : column) {
                tile.remove();
            }
        }
        for (int col = 0; col < 7; col++) {
            for (int row = 0; row < 8; row++) {
                TileActor candy = new TileActor(fruit[col][row], col, row, LevelScreen.candies, screen, screen.boardY);
                // Cells are 110 apart, starting at x 20 and y boardY. Column 2, row 1 sits at
                // (240, boardY + 110).
                candy.setPosition(col * 110 + 20.0F, row * 110 + screen.boardY);
                if (kind != -1) {
                    candy.setKind(kind);
                }
                candy.setMatched(true);
                screen.boardStage.addActor(candy);
                LevelScreen.candies[col][row] = candy;
            }
        }
    }

    /** A field of the owner, or a static field where the owner is a class. */
    @SuppressWarnings("unchecked")
    public static <T> T field(Object owner, String name) {
        try {
            // A Class owner means a static field, read with a null target. getDeclaredField sees
            // only fields declared on that exact class, not inherited ones.
            Field field = (owner instanceof Class ? (Class<?>) owner : owner.getClass()).getDeclaredField(name);
            field.setAccessible(true);
            return (T) field.get(owner instanceof Class ? null : owner);
        } catch (ReflectiveOperationException e) {
            // Reflection errors fail the test, so callers need no checked exceptions.
            throw new AssertionError(e);
        }
    }

    /** From the menu, past the first-screen dialog, to the level map. */
    public static LevelMapScreen openMap(Device device) {
        // Waits for the first-screen dialog, which the back key then closes.
        device.run(0.7);
        device.back(); // the first-screen dialog
        tap(device, ((MenuScreen) device.game().getScreen()).playImage);
        return (LevelMapScreen) device.game().getScreen();
    }

    /**
     * From the menu, through the map and the level's goal panel, into the level; its badge must be
     * open and on the first screen of the map (levels 1 to 7).
     */
    public static LevelScreen openLevel(Device device, int level) {
        LevelMapScreen map = openMap(device);
        // tiles is zero-based, so level 2 is tiles[1]. (77, 20) is a point on its badge in the
        // tile's own coordinates.
        Vector2 badge = onScreen(map.tiles[level - 1], 77, 20);
        device.tap(badge.x, badge.y);
        // Lets the goal panel open before its continue button is tapped.
        device.run(0.6);
        tap(device, field(map.levelView, "continueButton"));
        until(device, 2, () -> device.game().getScreen() instanceof LevelScreen);
        device.frame();
        return (LevelScreen) device.game().getScreen();
    }

    /** Starts the game with levels up to the given one open, and waits for the menu. */
    public static Device launchWith(int maxLevel) {
        // The save store is set before launch, so the game starts with that level open.
        SaveStore.init(RuntimeEnvironment.getApplication());
        SaveStore.setMaxLevel(maxLevel);
        return launch();
    }

    /** The region that an image shows, null for another actor. */
    public static TextureRegion region(Actor actor) {
        return actor instanceof Image && ((Image) actor).getDrawable() instanceof TextureRegionDrawable
                ? ((TextureRegionDrawable) ((Image) actor).getDrawable()).getRegion() : null;
    }

    /** Starts the game and waits for the menu. */
    public static Device launch() {
        Device device = Device.start();
        until(device, 5, () -> device.game().getScreen() instanceof MenuScreen);
        return device;
    }
}
