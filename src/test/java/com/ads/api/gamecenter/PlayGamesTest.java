/*
 * Tests the GameHelper facade's Play Games behaviour: while signed out nothing is kept or opened,
 * and after sign-in scores, achievements and Games screens work. Sign-in survives a stop and
 * start, while a reconnect-required result or signOut leaves the player signed out. Results are
 * read from the play_games preferences file and from the actions of the intents the device
 * started, in order. A second test checks the push token and start count kept in the ipush file,
 * and that the game's leaderboard requests reach the screen only through its handler.
 */
package com.ads.api.gamecenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import app.game.screen.Phone;
import com.google.android.gms.games.GamesClient;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import standin.Device;

@RunWith(RobolectricTestRunner.class)
public class PlayGamesTest {
    /**
     * Actions of the started intents, in the order they were started.
     */
    static List<String> opened(Device device) {
        List<String> actions = new ArrayList<>();
        device.started.forEach(intent -> actions.add(intent.getAction()));
        return actions;
    }

    @Test
    public void facadeSignsInShowsAndKeepsScoresOnlyWhileSignedIn() {
        Device device = Phone.launch();
        SharedPreferences games = device.activity.getSharedPreferences("play_games", Context.MODE_PRIVATE);
        // Signed out: nothing is kept or opened.
        assertFalse(GameHelper.isSignIn());
        GameHelper.submitToLeaderboard("board", 10);
        GameHelper.submitUnlockAchievement("first");
        GameHelper.submitIncrementAchievementMultiStep("steps", 2);
        GameHelper.showLeaderboard("board");
        GameHelper.showAllLeaderboards();
        GameHelper.showAchievement();
        device.run(0.2);
        // While signed out, no submit writes to play_games and no show call starts an intent.
        assertTrue(games.getAll().isEmpty());
        assertTrue(device.started.isEmpty());

        // The listener records each sign-in outcome, so the test can check that exactly one
        // success was reported.
        List<String> told = new ArrayList<>();
        GameHelper.setGameHelperListener(new GameHelperListener() {
            public void onSignInFailed() {
                told.add("failed");
            }

            public void onSignInSucceeded() {
                told.add("signed in");
            }
        });
        GameHelper.beginUserInitiatedSignIn();
        device.run(0.1);
        assertEquals(List.of("signed in"), told);
        assertTrue(GameHelper.isSignIn());

        GameHelper.submitToLeaderboard("board", 10);
        GameHelper.submitToLeaderboard("board", 7);
        GameHelper.submitUnlockAchievement("first");
        GameHelper.submitIncrementAchievementMultiStep("steps", 2);
        GameHelper.submitIncrementAchievementMultiStep("steps", 3);
        // The best score is kept, so 10 then 7 leaves 10; increments add up, 2 + 3 = 5; an unlock
        // stores true.
        assertEquals(10, games.getLong("score_board", -1));
        assertTrue(games.getBoolean("unlocked_first", false));
        assertEquals(5, games.getInt("steps_steps", 0));
        GameHelper.showLeaderboard("board");
        GameHelper.showAllLeaderboards();
        GameHelper.showAchievement();
        device.run(0.1);
        assertEquals(List.of(GamesClient.ACTION_SHOW_LEADERBOARD, GamesClient.ACTION_SHOW_ALL_LEADERBOARDS,
                GamesClient.ACTION_SHOW_ACHIEVEMENTS), opened(device));
        // The first intent carries the leaderboard id it was asked for.
        assertEquals("board", device.started.get(0).getStringExtra(GamesClient.EXTRA_LEADERBOARD_ID));

        // Stopped, then started again: all leaderboards wait for the start, and a player who
        // agreed before is signed in again without being asked.
        device.controller.pause().stop();
        // After the restart the player is signed in again and the started count is still 3; a
        // fresh request then opens a fourth screen.
        GameHelper.showAllLeaderboards();
        device.controller.start().resume();
        device.run(0.1);
        assertTrue(GameHelper.isSignIn());
        assertEquals(3, device.started.size());
        GameHelper.showAllLeaderboards();
        device.run(0.1);
        assertEquals(4, device.started.size());

        // Signing out in a Games screen comes back as its result: signed out.
        Intent screen = device.started.get(3);
        // Sending the Games screen a reconnect-required result signs the player out at once.
        shadowOf(device.activity).receiveResult(screen, GoogleGameHelper.RESULT_RECONNECT_REQUIRED, null);
        assertFalse(GameHelper.isSignIn());
        GameHelper.beginUserInitiatedSignIn();
        device.run(0.1);
        // After an explicit sign-out, a restart does not sign in again, and the listener's last
        // report is "failed".
        GameHelper.signOut();
        assertFalse(GameHelper.isSignIn());
        device.controller.pause().stop().start().resume();
        device.run(0.1);
        assertFalse(GameHelper.isSignIn());
        assertEquals("failed", told.get(told.size() - 1));
    }

    @Test
    public void pushStartsWithTheGameAndTheGameHandlerTakesTwoMessages() {
        Device device = Phone.launch();
        SharedPreferences push = device.activity.getSharedPreferences("ipush", Context.MODE_PRIVATE);
        // The launch has already stored a push token; initPush and getDevicesToken leave it
        // unchanged, and onAppStartForPush counts one start.
        String token = push.getString("token", null);
        assertNotNull(token);
        GameHelper.initPush();
        GameHelper.getDevicesToken();
        assertEquals(token, push.getString("token", null));
        GameHelper.onAppStartForPush();
        assertEquals(1, push.getInt("app_starts", 0));

        GameHelper.beginUserInitiatedSignIn();
        device.run(0.1);
        device.game().showLeaderboards(); // a code that GameHandler leaves alone
        device.game().showAllLeaderboards();
        assertTrue(device.started.isEmpty()); // not yet: on the handler's looper
        device.run(0.1);
        // Only the all-leaderboards intent was started; the other request opened nothing.
        assertEquals(List.of(GamesClient.ACTION_SHOW_ALL_LEADERBOARDS), opened(device));
    }
}
