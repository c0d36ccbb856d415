/*
 * Starts the whole app and follows its first run. The loading screen comes first, then the menu
 * after more than a second. By then every asset has loaded and the menu music plays, not the play
 * music. A moment later the menu shows an AlertDialog and puts a banner ad at the bottom of the
 * content view.
 */
package app.game.screen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import app.asset.GameAssets;
import com.google.android.gms.ads.AdView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import standin.Device;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {
    @Test
    public void loadsEveryAssetThenOpensTheMenuWithMusicDialogAndBanner() {
        Device device = Device.start();
        assertTrue(device.game().getScreen() instanceof LoadingScreen);
        long start = System.nanoTime();
        // Phone.until advances the device until the menu is the current screen, with 4 as its
        // limit.
        Phone.until(device, 4, () -> device.game().getScreen() instanceof MenuScreen);
        // More than 1e9 nanoseconds of wall time, one second, must pass between start and menu.
        assertTrue("the menu waits a second after loading", System.nanoTime() - start > 1e9);

        GameAssets assets = GameAssets.getInstance();
        assertTrue(assets.isLoaded(GameAssets.atlasPath));
        assertEquals(9, assets.jiugeFrames.size);
        assertEquals(4, assets.helpFrames.size);
        assertEquals(16, assets.tongseFrames.size);
        assertNotNull(assets.guankaFont);
        assertNotNull(assets.magicSound);
        assertTrue(assets.mainMusic.isPlaying());
        assertTrue(!assets.playMusic.isPlaying());

        // 0.7 more seconds on the menu are enough for both the dialog and the banner to appear.
        device.run(0.7);
        assertTrue(ShadowDialog.getLatestDialog() instanceof AlertDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        ViewGroup content = device.activity.findViewById(android.R.id.content);
        // The banner is the content view's last child, a LinearLayout whose first child is the
        // AdView.
        LinearLayout banner = (LinearLayout) content.getChildAt(content.getChildCount() - 1);
        assertTrue(banner.getChildAt(0) instanceof AdView);
    }
}
