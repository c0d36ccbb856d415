/*
 * Drives the level map. It checks the 200 badges, opened up to the saved max level, with their
 * stars and the marker on the highest level reached. It also covers scrolling by slow drags and
 * fast swipes, clamped at the map's start, and the scroll position kept across the menu and a
 * restart. A tapped badge opens a goal panel that matches its level's mode. stageY reads the main
 * stage root's y, which must follow scrollY.
 */
package app.game.screen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.util.Base64;
import app.ads.promo.BoardRules;
import app.asset.GameAssets;
import app.asset.SaveStore;
import app.stage.LevelResultStage;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.math.Vector2;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import standin.Device;

@RunWith(RobolectricTestRunner.class)
public class LevelMapTest {
    static float stageY(LevelMapScreen map) {
        // The map scrolls by moving the main stage's root, so this y should equal scrollY.
        return ((Stage) Phone.field(map, "mainStage")).getRoot().getY();
    }

    @Test
    public void badgesMarkerScrollingAndWayBack() {
        // Levels 1 to 12 are open, and level 3 has 2 stars.
        Device device = Phone.launchWith(12);
        SaveStore.setStars(3, 2);
        LevelMapScreen map = Phone.openMap(device);

        assertEquals(200, map.tiles.length);
        GameAssets assets = GameAssets.getInstance();
        for (int i = 0; i < 200; i++) {
            // Badge i is level i + 1. The first 12 use the open image and have one listener. The
            // rest are locked and have none, which is why a locked tap does nothing.
            assertSame(i < 12 ? assets.levelOpen : assets.levelLock, map.tiles[i].background);
            assertEquals(i < 12 ? 1 : 0, map.tiles[i].getListeners().size);
        }
        // tiles[2] is level 3, whose 2 stars were set above.
        assertEquals(2, (int) Phone.field(map.tiles[2], "stars"));
        for (Actor actor : ((Stage) Phone.field(map, "mainStage")).getActors()) {
            if (Phone.region(actor) == assets.levelRadish) {
                // The marker sits 33 units right of tiles[11], the badge of level 12, the highest
                // level reached.
                assertEquals(map.tiles[11].getX() + 33, actor.getX(), 0.01); // the marker
            }
        }

        // A tap on a locked badge does nothing.
        Phone.tap(device, map.tiles[12]);
        device.run(0.6);
        // The state stays levelState, so no panel opened.
        assertEquals(map.levelState, map.state);

        // A slow drag down scrolls the map up by as much; a swipe up past its start stops there.
        device.drag(770, 500, 770, 800, 1.0);
        device.run(0.1);
        // A slow 300-unit drag down (screen y 500 to 800) gives a scrollY of -300, and the root
        // moves the same.
        assertEquals(-300, map.scrollY, 1);
        assertEquals(-300, stageY(map), 1);
        device.drag(770, 900, 770, 300, 0.05);
        device.run(0.5);
        // A 600-unit swipe up would pass the start, so both values stop at 0.
        assertEquals(0, map.scrollY, 0.01);
        assertEquals(0, stageY(map), 0.01);
        // A fast swipe down jumps further than the finger went.
        device.drag(770, 300, 770, 600, 0.05);
        device.run(0.5);
        // A 300-unit swipe in 0.05 s carries the map past -600, more than the finger moved.
        assertTrue(map.scrollY < -600);
        assertEquals(map.scrollY, stageY(map), 1);
        float scrolled = map.scrollY;

        // Home button: the menu, and the position is kept.
        Phone.tap(device, ((Stage) Phone.field(map, "hudStage")).getActors().get(0));
        // The HUD stage's first actor is the home button.
        assertTrue(device.game().getScreen() instanceof MenuScreen);
        // Leaving the map stores scrollY through SaveStore.setPos, and getPos returns it.
        assertEquals(scrolled, SaveStore.getPos(), 0.01);
        Phone.tap(device, ((MenuScreen) device.game().getScreen()).playImage);
        LevelMapScreen reopened = (LevelMapScreen) device.game().getScreen();
        device.run(0.1);
        // The reopened map starts at the stored position, and its root follows.
        assertEquals(scrolled, reopened.scrollY, 0.01);
        assertEquals(scrolled, stageY(reopened), 1);
        // Back key: the menu too.
        device.back();
        // Back from the map also opens the menu.
        assertTrue(device.game().getScreen() instanceof MenuScreen);
    }

    @Test
    public void goalPanelShowsTheModeOfTheTappedLevel() {
        Device device = Phone.launchWith(7);
        // Level 5 gets 2 stars for the yellow-star count below.
        SaveStore.setStars(5, 2);
        LevelMapScreen map = Phone.openMap(device);

        // A drag that starts on a badge scrolls nothing and opens no panel.
        float x = Phone.onScreen(map.tiles[4], 77, 77).x, y = Phone.onScreen(map.tiles[4], 77, 77).y;
        // The drag starts on level 5's badge and goes 100 units down. The badge takes the touch,
        // so the map neither scrolls nor opens a panel.
        device.drag(x, y, x, y + 100, 0.3);
        device.run(0.6);
        assertEquals(map.levelState, map.state);

        // Each pair is a level and its expected mode: 3 is a score level (0), 5 a fruit level (1)
        // and 7 an ice level (2).
        int[][] levelsAndModes = {{3, 0}, {5, 1}, {7, 2}};
        for (int[] levelAndMode : levelsAndModes) {
            int level = levelAndMode[0];
            // Level 7's badge is at the top edge of the screen: its lower part is tapped.
            Vector2 badge = Phone.onScreen(map.tiles[level - 1], 77, 20);
            // A tap opens the goal panel after its 0.6 s, switches the state to menuState and sets
            // BoardRules.mode for the level.
            device.tap(badge.x, badge.y);
            device.run(0.6);
            assertEquals(map.menuState, map.state);
            assertEquals(levelAndMode[1], BoardRules.mode);
            LevelResultStage panel = map.levelView;
            assertEquals(level, (int) Phone.field(panel, "levelNumber"));
            if (level == 3) {
                // A score level's panel shows scoreTarget for the level.
                assertEquals(BoardRules.scoreTarget(3), (long) Phone.field(panel, "targetScore"));
            } else if (level == 5) {
                // A fruit level has two slots, each needing fruitTarget(5).
                assertEquals(2, (int) Phone.field(panel, "slotCount"));
                assertEquals(BoardRules.fruitTarget(5), (int) Phone.field(panel, "maxCount"));
                int yellow = 0;
                for (Actor actor : panel.getActors()) {
                    yellow += Phone.region(actor) == GameAssets.getInstance().starYellow ? 1 : 0;
                }
                // Level 5's 2 saved stars show as two yellow stars.
                assertEquals(2, yellow);
            } else {
                // An ice level's panel shows iceTarget for the level.
                assertEquals(BoardRules.iceTarget(7), (int) Phone.field(panel, "totalNeeded"));
            }
            // Level 7's panel stays open so the continue button can start it after the loop.
            if (level != 7) {
                Phone.tap(device, Phone.field(panel, "menuButton")); // Cancel
                device.run(0.7);
                assertEquals(map.levelState, map.state);
            }
        }
        Phone.tap(device, Phone.field(map.levelView, "continueButton")); // Play
        Phone.until(device, 2, () -> device.game().getScreen() instanceof LevelScreen);
        // The started level is the last one tapped, 7.
        assertEquals(7, ((LevelScreen) device.game().getScreen()).getLevel());
    }

    @Test
    public void progressSurvivesARestart() {
        Context context = RuntimeEnvironment.getApplication();
        SaveStore.init(context);
        // The max level only rises: 4 after 6 keeps 6.
        SaveStore.setMaxLevel(6);
        SaveStore.setMaxLevel(4);
        SaveStore.setStars(2, 3);
        // Stars keep the best, so 1 after 3 keeps 3.
        SaveStore.setStars(2, 1);
        assertEquals(6, SaveStore.getMaxLevel());
        assertEquals(3, SaveStore.getStars(2));
        Device device = Phone.launch();
        LevelMapScreen map = Phone.openMap(device);
        // A slow 200-unit drag down, then Back, stores a position of -200.
        device.drag(770, 500, 770, 700, 1.0);
        device.back();
        // The activity is paused, stopped and destroyed before a fresh launch.
        device.controller.pause().stop().destroy();

        Device restarted = Phone.launch();
        map = Phone.openMap(restarted);
        // The reopened map has 6 levels open, level 2 has 3 stars and the scroll is back at -200.
        assertEquals(6, map.levelCount);
        assertEquals(3, (int) Phone.field(map.tiles[1], "stars"));
        assertEquals(-200, map.scrollY, 1);
        // The test reads the value stored under key "true" in "game_save_data", decodes it as
        // Base64 and expects the text 6.
        String saved = context.getSharedPreferences("game_save_data", Context.MODE_PRIVATE).getString("true", null);
        assertEquals("6", new String(Base64.decode(saved, Base64.DEFAULT)));
    }
}
