/*
 * Pauses a running level with the first actor of its help stage and works the pause panel: sound
 * and music toggles, resume, retry and quit. The game starts with levels up to 2 open and enters
 * level 2 through the map. Retry builds a new LevelScreen for the same level, and that new screen
 * is paused again to test quit.
 */
package app.game.screen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import app.ads.promo.AdFlags;
import app.asset.GameAssets;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import standin.Device;

@RunWith(RobolectricTestRunner.class)
public class PauseTest {
    /**
     * Values of LevelScreen.state while running and while paused, as the assertions read them.
     */
    static final int PLAY = 1, PAUSE = 2;

    /**
     * Taps the pause button and checks that the state switched at once, then runs half a second of
     * frames so the panel has finished sliding in; buttons are tapped by screen position, so they
     * must be in place before the returned stage is used.
     */
    static Stage pause(Device device, LevelScreen level) {
        Phone.tap(device, level.helpStage.getActors().get(0));
        assertEquals(PAUSE, level.state);
        device.run(0.5); // the panel slides in
        return level.getPauseStage();
    }

    @Test
    public void pausePanelResumesRetriesQuitsAndTogglesSound() {
        Device device = Phone.launchWith(2);
        LevelScreen level = Phone.openLevel(device, 2);
        GameAssets assets = GameAssets.getInstance();
        assertTrue(assets.playMusic.isPlaying());

        Stage panel = pause(device, level);
        // Children 3 and 4 of the panel are the sound and music toggles.
        Image sound = (Image) panel.getActors().get(3);
        Image music = (Image) panel.getActors().get(4);
        // The sound toggle changes only the sound flag, while the music toggle also stops and
        // restarts the level music.
        Phone.tap(device, sound);
        assertFalse(AdFlags.soundEnabled);
        assertSame(assets.btnSoundOff, MenuTest.icon(sound));
        Phone.tap(device, music);
        assertFalse(AdFlags.musicEnabled || assets.playMusic.isPlaying());
        assertSame(assets.btnMusicOff, MenuTest.icon(music));
        Phone.tap(device, music);
        assertTrue(AdFlags.musicEnabled && assets.playMusic.isPlaying());
        assertSame(assets.btnMusicOn, MenuTest.icon(music));
        Phone.tap(device, sound);
        assertTrue(AdFlags.soundEnabled);

        Phone.tap(device, (Actor) Phone.field(panel, "resumeButton")); // resume
        // Resume brings the state back to PLAY within a second and keeps the same screen.
        Phone.until(device, 1, () -> level.state == PLAY);
        assertSame(level, device.game().getScreen());

        panel = pause(device, level);
        Phone.tap(device, (Actor) Phone.field(panel, "retryButton")); // retry
        // Retry replaces the screen with a different LevelScreen object that is still on level 2.
        Phone.until(device, 1, () -> device.game().getScreen() != level);
        LevelScreen again = (LevelScreen) device.game().getScreen();
        assertNotSame(level, again);
        assertEquals(2, again.getLevel());

        device.frame();
        panel = pause(device, again);
        Phone.tap(device, (Actor) Phone.field(panel, "quitButton")); // quit
        Phone.until(device, 1, () -> device.game().getScreen() instanceof LevelMapScreen);
    }
}
