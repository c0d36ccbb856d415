/*
 * Tests BoardRules on real TileActor grids of 7 columns by 8 rows, built after Phone.launch so
 * that tiles can use the loaded assets. It covers turning rows and columns with wrap and clamp,
 * finding matches by fruit, dropping tiles into empty cells, and the HUD deciding when each mode's
 * goal is met. The HUD checks go through the static goalReached and mode. grid builds a board, and
 * copy snapshots it so that assertSame can follow each tile after a rule moves it.
 */
package app.game.screen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import app.ads.promo.BoardRules;
import app.stage.GameHud;
import app.ui.actors.TileActor;
import java.util.List;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The board rules on tiles as the game makes them (the assets loaded, as by the loading screen). */
@RunWith(RobolectricTestRunner.class)
public class BoardRulesTest {
    /**
     * Cells are 110 units apart and the board starts at x 20, y 120, so tile (3,2) sits at (350,
     * 340). The asserts below check positions with the same formula.
     */
    static TileActor[][] grid(int[][] fruit) {
        TileActor[][] grid = new TileActor[7][8];
        for (int col = 0; col < 7; col++) {
            for (int row = 0; row < 8; row++) {
                grid[col][row] = new TileActor(fruit[col][row], col, row, grid, null, 120);
                grid[col][row].setPosition(col * 110 + 20, row * 110 + 120);
            }
        }
        return grid;
    }

    /**
     * Only the column arrays are cloned, not the tiles, so the copy keeps the old arrangement of
     * the same TileActor objects.
     */
    static TileActor[][] copy(TileActor[][] grid) {
        TileActor[][] copy = new TileActor[7][];
        for (int col = 0; col < 7; col++) {
            copy[col] = grid[col].clone();
        }
        return copy;
    }

    @Test
    public void rowsAndColumnsTurnWithWrapAndClamp() {
        Phone.launch();
        // Offset 2 turns the row right, -1 wraps it left, and 9 exceeds the 7 columns.
        int[] rowOffsets = {2, -1, 9};
        for (int offset : rowOffsets) {
            TileActor[][] grid = grid(Phone.plainBoard());
            TileActor[][] before = copy(grid);
            BoardRules.shiftRow(grid, grid[0][3], offset);
            // The expected turn is the offset clamped to at most 7, then wrapped. For example, -1
            // gives 6, so column 0's tile ends in column 6, while 9 becomes 7 and then 0, leaving
            // each tile in place.
            int turn = Math.floorMod(Math.min(offset, 7), 7); // 9 is clamped to 7, a full turn
            for (int col = 0; col < 7; col++) {
                TileActor tile = before[col][3];
                int to = (col + turn) % 7;
                assertSame(tile, grid[to][3]);
                // The tile's own column index and its x must follow the array slot it moved to.
                assertEquals(to, tile.getColumn());
                assertEquals(20 + to * 110, tile.getX(), 0.01);
            }
        }
        int[] columnOffsets = {3, -10};
        for (int offset : columnOffsets) {
            TileActor[][] grid = grid(Phone.plainBoard());
            TileActor[][] before = copy(grid);
            BoardRules.shiftColumn(grid, grid[2][0], offset);
            // Columns clamp at -8. Offset 3 sends row 7's tile to row 2 ((7 + 3) % 8), and -10
            // becomes -8, which is a full turn of 0.
            int turn = Math.floorMod(Math.max(offset, -8), 8); // -10 is clamped to -8, a full turn
            for (int row = 0; row < 8; row++) {
                TileActor tile = before[2][row];
                int to = (row + turn) % 8;
                assertSame(tile, grid[2][to]);
                assertEquals(to, tile.getRow());
                assertEquals(120 + to * 110, tile.getY(), 0.01);
            }
        }
        // A drag first renumbers the tiles, then reorders the array on release.
        TileActor[][] grid = grid(Phone.plainBoard());
        TileActor[][] before = copy(grid);
        // updateColumnIndices renumbers row 5's tiles, and rotateColumn then reorders the array to
        // match. Both get the same offset.
        BoardRules.updateColumnIndices(grid, grid[4][5], -3);
        BoardRules.rotateColumn(grid, grid[4][5], -3);
        for (int col = 0; col < 7; col++) {
            // With -3, the tile from column 0 lands in column 4, since floorMod(-3, 7) is 4.
            assertSame(before[col][5], grid[Math.floorMod(col - 3, 7)][5]);
            assertEquals(Math.floorMod(col - 3, 7), before[col][5].getColumn());
        }
        grid = grid(Phone.plainBoard());
        before = copy(grid);
        BoardRules.updateRowIndices(grid, grid[1][0], 5);
        BoardRules.rotateRow(grid, grid[1][0], 5);
        for (int row = 0; row < 8; row++) {
            // Offset 5 in column 1 sends row 3's tile to row 0, since (3 + 5) % 8 is 0.
            assertSame(before[1][row], grid[1][(row + 5) % 8]);
            assertEquals((row + 5) % 8, before[1][row].getRow());
        }
    }

    @Test
    public void linesOfThreeAndLShapesMatchPairsDoNot() {
        Phone.launch();
        int[][] fruit = Phone.plainBoard();
        fruit[0][0] = fruit[1][0] = fruit[2][0] = 1; // a line of three
        fruit[3][2] = fruit[4][2] = fruit[4][3] = 0; // an L
        fruit[0][2] = fruit[1][2] = 5; // a pair
        TileActor[][] grid = grid(fruit);
        // Each list's key is "candy" followed by the fruit id plus one. So the line of 1s is under
        // "candy2", the L of 0s under "candy1" and the pair of 5s under "candy6".
        Map<String, List<TileActor>> byFruit = BoardRules.groupByType(grid);
        assertTrue(BoardRules.markMatches(byFruit.get("candy2")));
        assertTrue(BoardRules.markMatches(byFruit.get("candy1")));
        // Two in a row return false.
        assertFalse(BoardRules.markMatches(byFruit.get("candy6")));
        for (int col = 0; col < 7; col++) {
            for (int row = 0; row < 8; row++) {
                // markMatches marks a matched tile through isLocked. This cell-by-cell check
                // requires exactly row 0's first three cells and the L's (3,2), (4,2) and (4,3) to
                // be locked.
                boolean matched = row == 0 && col < 3 || row == 2 && (col == 3 || col == 4) || col == 4 && row == 3;
                assertEquals(col + "," + row, matched, grid[col][row].isLocked());
            }
        }
    }

    @Test
    public void tilesFallIntoEmptyCells() {
        Phone.launch();
        TileActor[][] grid = grid(Phone.plainBoard());
        TileActor[][] before = copy(grid);
        // Column 2 loses three spread-out tiles and column 5 its bottom tile, while column 0 stays
        // full.
        grid[2][1] = grid[2][4] = grid[2][7] = null;
        grid[5][0] = null;
        BoardRules.dropTiles(grid);
        // The tiles left in column 2 from rows 0, 2, 3, 5 and 6 keep their order and sink to rows
        // 0 to 4, and rows 5 to 7 end up null.
        int[] fromRow = {0, 2, 3, 5, 6};
        for (int row = 0; row < 8; row++) {
            TileActor tile = grid[2][row];
            if (row < fromRow.length) {
                assertSame(before[2][fromRow[row]], tile);
                assertEquals(row, tile.getRow());
            } else {
                assertNull(tile);
            }
            // Every tile in column 5 moves down one row, and the top cell ends empty.
            assertSame(row < 7 ? before[5][row + 1] : null, grid[5][row]);
        }
        assertSame(before[0][4], grid[0][4]);
    }

    @Test
    public void hudGoalPerMode() {
        Phone.launch();
        // Both flags are static, so each part resets them before building its HUD.
        BoardRules.goalReached = false;
        BoardRules.mode = 0;
        // The numbers are level 2, its goal 5000, its 24 moves and mode 0, as LevelPlayTest's HUD
        // labels and BoardTablesTest show.
        GameHud score = new GameHud(null, null, 2, 5000, 24, 0);
        // 20 points short leaves the goal open, and exactly 5000 meets it, so reaching the goal
        // counts.
        score.setScore(4980);
        assertFalse(BoardRules.goalReached);
        score.setScore(5000);
        assertTrue(BoardRules.goalReached);

        BoardRules.goalReached = false;
        BoardRules.mode = 1;
        // With baseCandyId 2, the level's two slots take fruit ids 2 and 3, as the matchSlot loops
        // show.
        BoardRules.baseCandyId = 2;
        GameHud fruit = new GameHud(null, null, 4, 0, 14, 1);
        // A large score alone does not finish a fruit level.
        fruit.setScore(99999);
        for (int i = 0; i < BoardRules.fruitTarget(4); i++) {
            fruit.matchSlot(2, 1);
        }
        // Id 4 counts toward neither slot.
        fruit.matchSlot(4, 1); // not a fruit of this level's two slots
        assertFalse(BoardRules.goalReached);
        for (int i = 0; i < BoardRules.fruitTarget(4); i++) {
            fruit.matchSlot(3, 1);
        }
        // The goal is met only once both slots reach fruitTarget(4), which is 15 each.
        assertTrue(BoardRules.goalReached);

        BoardRules.goalReached = false;
        BoardRules.mode = 2;
        GameHud ice = new GameHud(null, null, 7, 0, 10, 2);
        // Starting at 1 collects one less than iceTarget(7) = 20, so 19 leave the goal open and
        // the 20th meets it.
        for (int i = 1; i < BoardRules.iceTarget(7); i++) {
            ice.collect(1);
        }
        assertFalse(BoardRules.goalReached);
        ice.collect(1);
        assertTrue(BoardRules.goalReached);
    }
}
