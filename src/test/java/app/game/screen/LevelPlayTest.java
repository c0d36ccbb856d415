package app.game.screen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;

import app.ads.promo.BoardRules;
import app.stage.GameHud;
import app.ui.actors.TileActor;
import com.badlogic.gdx.math.Vector2;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BiPredicate;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import standin.Device;

@RunWith(RobolectricTestRunner.class)
public class LevelPlayTest {
    static long score(LevelScreen level) {
        // A level screen's scoreStage is a GameHud.
        return ((GameHud) level.scoreStage).getScore();
    }

    static String hud(LevelScreen level, String label) {
        return Phone.field(Phone.field(level.scoreStage, label), "text");
    }

    static void settle(Device device) {
        // Waits up to 15 until every cell has a tile and none is moving, so the next layBoard or
        // drag starts from a still board.
        Phone.until(device, 15, () -> BoardRules.isBoardFull(LevelScreen.candies) && BoardRules.allTilesIdle(LevelScreen.candies));
    }

    /** Drags the tile at the column and row by whole cells, right and up. */
    static void drag(Device device, int col, int row, int right, int up) {
        // (55, 55) is the middle of a 110-pixel cell.
        Vector2 at = Phone.onScreen(LevelScreen.candies[col][row], 55, 55);
        // Screen y runs downward, so moving up subtracts 110 per cell.
        device.drag(at.x, at.y, at.x + right * 110, at.y - up * 110, 0.3);
    }

    /** Whether each laid tile, by column and row, is gone from the board as the rule says. */
    static void assertCleared(List<TileActor> laid, BiPredicate<Integer, Integer> cleared) {
        List<TileActor> left = tiles();
        for (int col = 0; col < 7; col++) {
            for (int row = 0; row < 8; row++) {
                // laid is column-major with 8 tiles per column, so a tile's index is col * 8 +
                // row.
                assertEquals(col + "," + row, cleared.test(col, row), !left.contains(laid.get(col * 8 + row)));
            }
        }
    }

    static List<TileActor> tiles() {
        List<TileActor> tiles = new ArrayList<>();
        for (TileActor[] column : LevelScreen.candies) {
            tiles.addAll(Arrays.asList(column));
        }
        return tiles;
    }

    @Test
    public void onlyDragsThatLineUpThreeSpendAMove() {
        Device device = Phone.launchWith(2);
        LevelScreen level = Phone.openLevel(device, 2);
        settle(device);
        // Level 2 starts with 24 moves and a score goal of 5000.
        assertEquals("24", hud(level, "movesLabel"));
        assertEquals("2", hud(level, "levelLabel"));
        assertEquals("5000", hud(level, "targetLabel"));

        Phone.layBoard(level, Phone.plainBoard(3, 4, 1, 4, 2), -1); // 3s at column 4, rows 1 and 2
        long before = score(level);
        List<TileActor> laid = tiles();
        // Row 1 moved by a cell lines up nothing: it slides back and costs nothing.
        drag(device, 2, 1, 1, 0);
        assertEquals(24, level.remainingMoves);
        assertEquals(before, score(level));
        assertEquals(laid, tiles());
        // The tile is back at column 2's x: 20 + 2 * 110 = 240.
        assertEquals(20 + 2 * 110, LevelScreen.candies[2][1].getX(), 0.01);

        // Row 0 moved right by a cell: the last tile wraps to the first column, the 3 of column 3
        // lines up with the two above it, and the three pop for 20 each.
        TileActor last = LevelScreen.candies[6][0];
        drag(device, 2, 0, 1, 0);
        assertEquals(23, level.remainingMoves);
        // Three popped tiles at 20 each add 60.
        assertEquals(before + 60, score(level));
        assertEquals("23", hud(level, "movesLabel"));
        assertEquals(String.valueOf(before + 60), hud(level, "scoreLabel"));
        assertSame(last, LevelScreen.candies[0][0]);
        assertEquals(0, last.getColumn());
        assertEquals(20, last.getX(), 0.01);
        settle(device);

        // Column 3 moved up by a cell: its top tile, a 1, wraps to the bottom, an L with two 1s.
        Phone.layBoard(level, Phone.plainBoard(1, 4, 0, 4, 1), -1); // 1s at column 4, rows 0 and 1
        before = score(level);
        TileActor top = LevelScreen.candies[3][7];
        drag(device, 3, 2, 0, 1);
        assertEquals(22, level.remainingMoves);
        assertEquals(before + 60, score(level));
        // The wrapped tile was part of the match, so it is gone.
        assertFalse(tiles().contains(top));
    }

    @Test
    public void bigGroupsMakeSpecialsAndMatchedSpecialsFire() {
        Device device = Phone.launchWith(2);
        LevelScreen level = Phone.openLevel(device, 2);
        settle(device);

        // Five 1s in a row: popped for 20 each, and one other tile becomes an area bomb.
        Phone.layBoard(level, Phone.plainBoard(1, 1, 0, 2, 0, 3, 0, 4, 0, 5, 0), -1);
        long before = score(level);
        device.frame();
        // Five tiles at 20 each add 100.
        assertEquals(before + 100, score(level));
        // Kind 2 is the area bomb.
        assertEquals(1, tiles().stream().filter(tile -> tile.getKind() == 2).count());
        settle(device);

        // Three 4s across row 3, the middle one a bomb of the given kind.
        int[] kinds = {1, 2, 3};
        // A fired bomb adds 100, and each tile cleared adds 20. The column bomb clears 8 + 2 tiles
        // and the area bomb 9; the colour bomb's tiles pop later.
        long[] points = {100 + 8 * 20 + 2 * 20, 100 + 9 * 20, 100};
        for (int i = 0; i < kinds.length; i++) {
            int[][] fruit = Phone.plainBoard(4, 1, 3, 2, 3, 3, 3);
            Phone.layBoard(level, fruit, -1);
            LevelScreen.candies[2][3].setKind(kinds[i]);
            List<TileActor> laid = tiles();
            before = score(level);
            device.frame();
            assertEquals(before + points[i], score(level));
            int kind = kinds[i];
            assertCleared(laid, (col, row) -> kind == 1 ? col == 2 || row == 3 && Math.abs(col - 2) == 1 // its column
                    : kind == 2 ? Math.abs(col - 2) < 2 && Math.abs(row - 3) < 2 // its 3 x 3
                    : fruit[col][row] == 4); // every 4
            if (kinds[i] == 3) {
                // The colour bomb's eleven 4s pop a moment later, 20 each.
                device.run(0.9);
                assertEquals(before + 100 + 11 * 20, score(level));
            }
            settle(device);
        }

        // Three 6s down column 2, the middle one a bomb that clears its row.
        Phone.layBoard(level, Phone.plainBoard(6, 2, 2, 2, 3, 2, 4), -1);
        // Kind 0 clears its row: 100, plus 7 row tiles and the two other 6s at 20 each.
        LevelScreen.candies[2][3].setKind(0);
        before = score(level);
        device.frame();
        assertEquals(before + 100 + 7 * 20 + 2 * 20, score(level));
        settle(device);

        // A chain: the area bomb's 3 x 3 holds a bomb that clears its column, which fires too.
        Phone.layBoard(level, Phone.plainBoard(4, 1, 3, 2, 3, 3, 3), -1);
        // The area bomb's 3 x 3 around (2,3) holds (3,4), a column bomb that clears column 3.
        LevelScreen.candies[2][3].setKind(2);
        LevelScreen.candies[3][4].setKind(1);
        List<TileActor> laid = tiles();
        before = score(level);
        device.frame();
        assertCleared(laid, (col, row) -> col == 3 || Math.abs(col - 2) < 2 && Math.abs(row - 3) < 2);
        // Two bombs add 100 each. The 14 tiles are the 3 x 3's 9 plus column 3's 5 outside it.
        assertEquals(before + 2 * 100 + 14 * 20, score(level));
    }
}
