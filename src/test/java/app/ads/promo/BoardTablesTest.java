/*
 * Checks BoardRules' per-level tables by sampling one level of each band: the move limit, the
 * score goal, the ice count and the fruit count. For score, ice and fruit, the rows for 101, 104
 * and 107 expect what levels 1, 4 and 7 give. The move rows for 101 and 121 expect 16 and 18, not
 * what levels 1 and 21 give. Each assert message names the level, so a failing row shows which one
 * broke.
 */
package app.ads.promo;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** The level tables, one level of each band; levels over 100 repeat those of 100 less. */
public class BoardTablesTest {
    @Test
    public void movesPerLevel() {
        // Each row is a level and its expected move limit, e.g. level 4 gets 14 and level 7 gets
        // 10.
        int[][] levelAndMoves = {{1, 18}, {3, 30}, {4, 14}, {7, 10}, {10, 16}, {11, 16}, {14, 20}, {17, 18},
                {20, 24}, {21, 20}, {41, 20}, {61, 22}, {100, 34}, {101, 16}, {121, 18}};
        for (int[] row : levelAndMoves) {
            assertEquals("level " + row[0], row[1], BoardRules.moveLimit(row[0]));
        }
    }

    @Test
    public void scoreGoalPerLevel() {
        // Levels 20 and 40 expect a score goal of 0, while their neighbours 19 and 21 expect 20000
        // and 5000.
        long[][] levelAndScore = {{1, 3000}, {9, 19000}, {10, 2000}, {19, 20000}, {20, 0}, {21, 5000},
                {40, 0}, {41, 7000}, {61, 9000}, {81, 11000}, {101, 3000}};
        for (long[] row : levelAndScore) {
            assertEquals("level " + row[0], row[1], BoardRules.scoreTarget((int) row[0]));
        }
    }

    @Test
    public void iceAndFruitGoalsPerLevel() {
        // Ice counts: 20 at levels 7, 27 and 107, and 56 at both 20 and 100.
        int[][] levelAndIce = {{7, 20}, {10, 35}, {17, 40}, {20, 56}, {27, 20}, {100, 56}, {107, 20}};
        for (int[] row : levelAndIce) {
            assertEquals("level " + row[0], row[1], BoardRules.iceTarget(row[0]));
        }
        int[][] levelAndFruit = {{4, 15}, {6, 25}, {14, 30}, {16, 40}, {24, 15}, {104, 15}};
        for (int[] row : levelAndFruit) {
            assertEquals("level " + row[0], row[1], BoardRules.fruitTarget(row[0]));
        }
    }
}
