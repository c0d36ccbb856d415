package app.game.screen;

import static org.junit.Assert.assertTrue;

import app.ui.actors.TileActor;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;
import standin.Device;

/** Test helpers over the stand-in device: wait for a state, tap an actor, read a private field. */
final class Phone {
    /** Runs frames until the condition holds, failing after the given seconds. */
    static void until(Device device, double seconds, BooleanSupplier condition) {
        long end = System.nanoTime() + (long) (seconds * 1e9);
        while (!condition.getAsBoolean()) {
            assertTrue("not reached in " + seconds + " s; showing " + device.shown(), System.nanoTime() < end);
            device.frame();
        }
    }

    /** Screen coordinates (y down) of a point of the actor, given in its own coordinates. */
    static Vector2 onScreen(Actor actor, float x, float y) {
        Vector2 point = actor.localToStageCoordinates(new Vector2(x, y));
        return actor.getStage().stageToScreenCoordinates(point);
    }

    static void tap(Device device, Actor actor) {
        Vector2 point = onScreen(actor, actor.getWidth() / 2, actor.getHeight() / 2);
        device.tap(point.x, point.y);
    }

    /**
     * Lays the board the way LevelScreen.buildBoard does, tiles already landed, with the given
     * fruit per column and row, all of the given kind (-1 plain).
     */
    static void layBoard(LevelScreen screen, int[][] fruit, int kind) {
        for (TileActor[] column : LevelScreen.candies) {
            for (TileActor tile : column) {
                tile.remove();
            }
        }
        for (int col = 0; col < 7; col++) {
            for (int row = 0; row < 8; row++) {
                TileActor candy = new TileActor(fruit[col][row], col, row, LevelScreen.candies, screen, screen.boardY);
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

    @SuppressWarnings("unchecked")
    static <T> T field(Object owner, String name) {
        try {
            Field field = owner.getClass().getDeclaredField(name);
            field.setAccessible(true);
            return (T) field.get(owner);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Starts the game and waits for the menu. */
    static Device launch() {
        Device device = Device.start();
        until(device, 5, () -> device.game().getScreen() instanceof MenuScreen);
        return device;
    }
}
