/*
 * Plays levels to their end screens: wins by colour bombs on a score, fruit and ice level, a loss
 * by spending every move, and the buttons of each end panel. Before each test, the online config
 * sets the interstitial mode so every request shows. interstitialsShown counts shown dialogs that
 * are not AlertDialogs. win settles the board, then lays two fruits as bombs and waits for play to
 * end. spendMove uses one move per call, so repeated calls run a level out of moves.
 */
package app.game.screen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import app.ads.promo.BoardRules;
import app.asset.SaveStore;
import app.stage.GameSuccessStage;
import app.ui.actors.BitmapLabelActor;
import app.ui.actors.TypedIconActor;
import com.ads.api.gamecenter.GameHelper;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.google.android.gms.games.GamesClient;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import standin.Device;

@RunWith(RobolectricTestRunner.class)
public class LevelEndTest {
    /**
     * These are the values of LevelScreen.state that the tests compare with.
     */
    static final int PLAY = 1, SUCCESS = 3, GAME_OVER = 4, RATE = 5, MILESTONE = 7;

    @Before
    public void everyInterstitialRequestShows() {
        Context context = RuntimeEnvironment.getApplication();
        // The interstitial mode "1" goes into the "umeng_online_config" preferences. commit writes
        // it synchronously, before the game starts.
        context.getSharedPreferences("umeng_online_config", Context.MODE_PRIVATE).edit()
                .putString("admob_interstitials_mode", "1").commit();
        // SaveStore is bound to this test's application context before any level opens.
        SaveStore.init(context);
    }

    /** Colour bombs only, the first fruit on the left half and the second on the right. */
    static int[][] bombBoard(int first, int second) {
        int[][] fruit = new int[7][8];
        for (int col = 0; col < 7; col++) {
            for (int row = 0; row < 8; row++) {
                // Columns 0 to 2 and rows 0 to 3 of column 3 take the first fruit, and the rest
                // take the second. That gives each fruit 28 of the 56 cells (3 × 8 + 4).
                fruit[col][row] = col < 3 || col == 3 && row < 4 ? first : second;
            }
        }
        return fruit;
    }

    static void win(Device device, LevelScreen level, int first, int second) {
        LevelPlayTest.settle(device);
        // The 3 is the kind given to every laid tile. until then waits, with a limit of 60, for
        // the level to leave PLAY.
        Phone.layBoard(level, bombBoard(first, second), 3);
        Phone.until(device, 60, () -> level.state != PLAY);
    }

    /** Lays a board where moving row 0 right by a cell lines up three, and moves it. */
    static void spendMove(Device device, LevelScreen level) {
        LevelPlayTest.settle(device);
        Phone.layBoard(level, Phone.plainBoard(3, 4, 1, 4, 2), -1); // 3s at column 4, rows 1 and 2
        // Turning row 0 right by one moves its column-3 tile, a 3, under the two 3s of column 4.
        // That lines up three, so the drag costs a move.
        LevelPlayTest.drag(device, 2, 0, 1, 0);
    }

    static long interstitialsShown() {
        // Interstitials show as dialogs, so every shown dialog except an AlertDialog counts as
        // one.
        return ShadowDialog.getShownDialogs().stream().filter(dialog -> !(dialog instanceof AlertDialog)).count();
    }

    @Test
    public void levelOneRateDialogThenScoreGoalOpensSuccess() {
        Device device = Phone.launch();
        LevelScreen level = Phone.openLevel(device, 1);
        // Level 1 opens in the rate state, before play.
        assertEquals(RATE, level.state);
        Stage rateDialog = level.shopStage;
        // Actor 2 of the rate stage is Rate. It starts a market intent for the app's own id and
        // returns to PLAY without touching the saved max level.
        Phone.tap(device, rateDialog.getActors().get(2)); // Rate
        Intent store = device.started.get(device.started.size() - 1);
        assertEquals("market://details?id=com.draterex.fruitcrush", store.getDataString());
        assertEquals(PLAY, level.state);
        assertEquals(1, SaveStore.getMaxLevel());

        win(device, level, 0, 1);
        assertEquals(SUCCESS, level.state);
        // The win raises the max level to 2 and stores 3 stars for level 1.
        assertEquals(2, SaveStore.getMaxLevel());
        assertEquals(3, SaveStore.getStars(1));
        device.run(1);
        // One second after the win, one interstitial has shown.
        assertEquals(1, interstitialsShown());

        // The panel shows the level played and its score.
        GameSuccessStage success = (GameSuccessStage) level.getBonusStage();
        BitmapLabelActor levelLabel = Phone.field(success, "levelLabel");
        BitmapLabelActor scoreLabel = Phone.field(success, "scoreLabel");
        assertEquals("1", Phone.field(levelLabel, "text"));
        assertEquals("" + level.score, Phone.field(scoreLabel, "text"));
        // The score label sits on the success panel's own stage.
        assertSame(success, scoreLabel.getStage());

        // Leaderboard, signed out: sign in, then the level goes up and all leaderboards open.
        Phone.tap(device, Phone.field(success, "leaderboardButton"));
        // GameHelper signs in first and only then starts the intent for all leaderboards.
        Phone.until(device, 2, () -> device.started.stream()
                .anyMatch(intent -> GamesClient.ACTION_SHOW_ALL_LEADERBOARDS.equals(intent.getAction())));
        assertTrue(GameHelper.isSignIn());
        // The value sent to the leaderboard is the level number, read back from the "play_games"
        // preferences.
        assertEquals(level.getLevel(), device.activity.getSharedPreferences("play_games", Context.MODE_PRIVATE)
                .getLong("score_LEADERBOARD_ID_PLACEHOLDER", -1));

        // Replay: level 1 again, whose rate dialog's other button also goes back to play.
        Phone.tap(device, Phone.field(success, "replayButton"));
        // Replay swaps in a new LevelScreen rather than reusing this one.
        Phone.until(device, 2, () -> device.game().getScreen() != level);
        LevelScreen again = (LevelScreen) device.game().getScreen();
        assertEquals(1, again.getLevel());
        // One frame is enough for the new level to enter its rate state again.
        device.frame();
        assertEquals(RATE, again.state);
        // Actor 3 is Cancel, which also goes to PLAY.
        Phone.tap(device, again.shopStage.getActors().get(3)); // Cancel
        assertEquals(PLAY, again.state);
    }

    @Test
    public void fruitGoalOnLevelFiveOpensMilestoneThenSuccess() {
        // The level map test shows that launchWith(n) starts with n levels open, so level 5 can be
        // opened here.
        Device device = Phone.launchWith(5);
        LevelScreen level = Phone.openLevel(device, 5);
        // baseCandyId and the next id are the fruits of level 5's two slots, so the bombs fill
        // both slot goals.
        win(device, level, BoardRules.baseCandyId, BoardRules.baseCandyId + 1);
        assertEquals(MILESTONE, level.state);
        // In the milestone state the max level is still 5, and only Play raises it to 6.
        assertEquals(5, SaveStore.getMaxLevel());
        device.run(0.5);
        // winStage's actor 1 is Play, tapped once the panel has shown for 0.5 s.
        Phone.tap(device, level.winStage.getActors().get(1)); // Play
        assertEquals(SUCCESS, level.state);
        assertEquals(6, SaveStore.getMaxLevel());

        device.run(0.5); // the panel slides in
        // Next from the success panel returns to the map.
        Phone.tap(device, Phone.field(level.getBonusStage(), "nextButton"));
        Phone.until(device, 2, () -> device.game().getScreen() instanceof LevelMapScreen);
    }

    @Test
    public void iceGoalWithTwoMovesLeftEarnsTwoStars() {
        Device device = Phone.launchWith(7);
        LevelScreen level = Phone.openLevel(device, 7);
        // Each non-null blocker is one ice cell, and their number must equal iceTarget(7) = 20.
        int ice = 0;
        for (TypedIconActor[] column : level.blockers) {
            for (TypedIconActor block : column) {
                ice += block != null ? 1 : 0;
            }
        }
        assertEquals(BoardRules.iceTarget(7), ice);
        // A type-0 ice actor is added to the layer, and a frame is drawn with it there.
        level.blockerStageLayer.addActor(new TypedIconActor(0)); // no ice: draws nothing
        device.frame();
        // Eight moves of level 7's 10 leave 2.
        for (int move = 0; move < 8; move++) {
            spendMove(device, level);
        }
        assertEquals(2, level.remainingMoves);
        win(device, level, 0, 1);
        assertEquals(SUCCESS, level.state);
        for (TypedIconActor[] column : level.blockers) {
            for (TypedIconActor block : column) {
                // After the win, each ice cell is either gone or of type 0.
                assertTrue(block == null || block.getType() == 0);
            }
        }
        // Two moves left store 2 stars, where level 1's win stored 3. The max level rises to 8.
        assertEquals(2, SaveStore.getStars(7));
        assertEquals(8, SaveStore.getMaxLevel());

        device.run(0.5); // the panel slides in
        Phone.tap(device, Phone.field(level.getBonusStage(), "menuButton"));
        Phone.until(device, 2, () -> device.game().getScreen() instanceof LevelMapScreen);
    }

    @Test
    public void outOfMovesOpensGameOver() {
        Device device = Phone.launchWith(7);
        LevelScreen level = Phone.openLevel(device, 7);
        // Ten moves use all of level 7's moves, with no goal met.
        for (int move = 0; move < 10; move++) {
            spendMove(device, level);
        }
        Phone.until(device, 10, () -> level.state != PLAY);
        assertEquals(GAME_OVER, level.state);
        // A loss keeps the max level at 7 and stores no stars.
        assertEquals(7, SaveStore.getMaxLevel());
        assertEquals(0, SaveStore.getStars(7));
        device.run(1);
        // The loss also shows one interstitial after a second.
        assertEquals(1, interstitialsShown());

        // Right: the level again; left: the map.
        Phone.tap(device, Phone.field(level.getResultStage(), "rightButton"));
        Phone.until(device, 2, () -> device.game().getScreen() != level);
        LevelScreen again = (LevelScreen) device.game().getScreen();
        assertEquals(7, again.getLevel());
        for (int move = 0; move < 10; move++) {
            spendMove(device, again);
        }
        Phone.until(device, 10, () -> again.state == GAME_OVER);
        device.run(1);
        // The count runs across the whole test, so the second loss brings it to 2.
        assertEquals(2, interstitialsShown());
        Phone.tap(device, Phone.field(again.getResultStage(), "leftButton"));
        Phone.until(device, 2, () -> device.game().getScreen() instanceof LevelMapScreen);
    }
}
