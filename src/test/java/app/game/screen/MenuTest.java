/*
 * Drives the menu screen by tapping buttons on its button stage and checks what each one changes.
 * The buttons cover sound flags and music, the store intent, Play Games sign-in and leaderboards,
 * the switch to the level map, and the exit dialog on back. Each test launches a fresh game with
 * Phone.launch and reads the private buttonStage by reflection. It picks buttons by child index,
 * so the tests rely on the order in which the menu adds its actors. Waits go through Phone.until,
 * which runs frames until a condition holds or the time runs out.
 */
package app.game.screen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import app.ads.promo.AdFlags;
import app.asset.GameAssets;
import com.ads.api.gamecenter.GameHelper;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.google.android.gms.games.GamesClient;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import standin.Device;

@RunWith(RobolectricTestRunner.class)
public class MenuTest {
    /**
     * Returns the region the image currently draws, which is how the tests see a button swap
     * between its on and off icons; the cast assumes the image holds a TextureRegionDrawable, and
     * PauseTest uses it too.
     */
    static TextureRegion icon(Image image) {
        return ((TextureRegionDrawable) image.getDrawable()).getRegion();
    }

    /**
     * Counts every started intent whose action opens all leaderboards, so a test can wait for the
     * count to rise from 1 to 2 across two taps.
     */
    static long leaderboardsOpened(Device device) {
        return device.started.stream()
                .filter(intent -> GamesClient.ACTION_SHOW_ALL_LEADERBOARDS.equals(intent.getAction())).count();
    }

    @Test
    public void soundRateAchievementsAndPlayButtons() {
        Device device = Phone.launch();
        MenuScreen menu = (MenuScreen) device.game().getScreen();
        Stage buttons = Phone.field(menu, "buttonStage");
        // Child 0 is not used; indexes 1 to 4 are the sound, achievements, Google and rate
        // buttons, in the stage's add order.
        Image sound = (Image) buttons.getActors().get(1);
        Image achievements = (Image) buttons.getActors().get(2);
        Image google = (Image) buttons.getActors().get(3);
        Image rate = (Image) buttons.getActors().get(4);
        GameAssets assets = GameAssets.getInstance();

        // The first tap turns music and sound off and stops the main music, the second turns all
        // three back on, and the icon follows each state.
        Phone.tap(device, sound);
        assertFalse(AdFlags.musicEnabled || AdFlags.soundEnabled || assets.mainMusic.isPlaying());
        assertSame(assets.btnSoundOff, icon(sound));
        Phone.tap(device, sound);
        assertTrue(AdFlags.musicEnabled && AdFlags.soundEnabled && assets.mainMusic.isPlaying());
        assertSame(assets.btnSoundOn, icon(sound));

        Phone.tap(device, rate);
        // The rate button's intent is the most recent one started.
        Intent store = device.started.get(device.started.size() - 1);
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=com.draterex.fruitcrush", store.getDataString());

        // Signed out: the achievements button signs in, then opens all leaderboards.
        assertFalse(GameHelper.isSignIn());
        // Sign-in completes over later frames, so the test runs frames for up to 2 seconds until
        // exactly one leaderboards intent has been started.
        Phone.tap(device, achievements);
        Phone.until(device, 2, () -> leaderboardsOpened(device) == 1);
        assertTrue(GameHelper.isSignIn());
        assertSame(assets.btnGoogleLogin, icon(google));
        // After sign-in a score of 1 is stored under that leaderboard key; the default of -1 would
        // show that nothing was stored.
        assertEquals(1, device.activity.getSharedPreferences("play_games", Context.MODE_PRIVATE)
                .getLong("score_CgkIlPbAhKEXEAIQAA", -1));
        // Signed in: straight to all leaderboards.
        Phone.tap(device, achievements);
        Phone.until(device, 2, () -> leaderboardsOpened(device) == 2);

        Phone.tap(device, menu.playImage);
        assertTrue(device.game().getScreen() instanceof LevelMapScreen);
    }

    @Test
    public void googleButtonSignsInAndBackKeyAsksToExit() {
        Device device = Phone.launch();
        MenuScreen menu = (MenuScreen) device.game().getScreen();
        // Index 3 is the Google button, as in the other test.
        Image google = (Image) ((Stage) Phone.field(menu, "buttonStage")).getActors().get(3);
        Phone.tap(device, google);
        Phone.until(device, 2, GameHelper::isSignIn);
        device.run(0.1);
        assertSame(GameAssets.getInstance().btnGoogleLogin, MenuTest.icon(google));
        // Signed in, the button asks for no second sign-in and opens nothing.
        Phone.tap(device, google);
        device.run(0.3);
        assertEquals(0, leaderboardsOpened(device));

        // The first back press only dismisses the first-screen dialog; the second asks to exit,
        // and the prompt is checked after 0.7 s of frames.
        device.back(); // closes the first-screen dialog
        device.back();
        device.run(0.7);
        // The latest shown dialog is the exit prompt; clicking its positive button and running one
        // frame finishes the activity.
        AlertDialog exit = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(exit.isShowing());
        exit.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        device.frame();
        assertTrue(device.activity.isFinishing());
    }
}
