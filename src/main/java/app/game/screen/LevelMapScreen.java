/*
 * Shows the scrollable level map. show() creates the stages, lays out the background images and
 * 200 numbered level badges on the main stage, and sends input through a multiplexer that ends
 * with this screen's gesture and key handlers. Dragging and flinging move the main stage
 * vertically, while scrollY keeps the committed offset between -maxScroll and 0. Tapping an
 * unlocked badge creates levelView and switches to menuState, where the menu and level stages draw
 * on top and take the input; BACK calls setState(levelState) to return to the map. The scroll
 * offset is loaded from SaveStore when the badges are built and saved again on dispose.
 */
package app.game.screen;

import app.asset.GameAssets;
import app.asset.SaveStore;
import app.game.FruitGame;
import app.stage.LevelResultStage;
import app.stage.SplashStage;
import app.ui.actors.LevelBadgeActor;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.input.GestureDetector;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.viewport.ExtendViewport;

public final class LevelMapScreen
   extends BaseScreen
   implements InputProcessor, Screen, GestureDetector.GestureListener
{
    private Stage mainStage;
    private Stage overlayStage;
    private Stage hudStage;
    private Stage menuStage;

    /**
     * State codes held in state: menuState puts the menu and level stages over the map, and
     * levelState leaves the map, overlay and HUD interactive.
     */
    public final int menuState = 100;
    public final int levelState = 200;
    int state;
    /**
     * Height in world units of one background image. buildBackground sets it to 1279 and
     * buildTiles reads it to space the badge groups, so buildBackground must run first.
     */
    public static float screenHeight;
    /**
     * Largest scroll distance, 1279 × 30 − 400 = 37970; every scroll position is clamped to the
     * range [-maxScroll, 0].
     */
    public static float maxScroll;
    /**
     * Committed vertical offset of mainStage, updated by fling and panStop, restored from
     * SaveStore and saved back on dispose.
     */
    float scrollY;
    /**
     * Target offset during a pan, recomputed from touchStartY on each pan event rather than
     * accumulated.
     */
    float panOffset;
    /**
     * Screen y of the last gesture touch down, the base from which pan and panStop measure the
     * drag.
     */
    float touchStartY;

    InputMultiplexer multiplexer;
    /**
     * Stage for the selected level, assigned by LevelTouchListener. It is null until a badge is
     * tapped, which renderStage and disposeStage tolerate.
     */
    LevelResultStage levelView;

    /**
     * Badge i shows level i + 1; show() allocates 200 entries before buildTiles fills them.
     */
    LevelBadgeActor[] tiles;

    /**
     * Number of unlocked levels read from SaveStore and capped at 200 in buildTiles; only this
     * many badges get stars and a tap listener.
     */
    int levelCount;

    public LevelMapScreen(FruitGame game)
    {
        super(game);
        this.state = levelState;
        this.levelCount = SaveStore.getMaxLevel();
    }

    /**
     * Lays out 10 groups of 20 badges in one repeated pattern, each group shifted up by three
     * background heights (3837 units). For example, level 23 is group 1, slot 2, at y = 620 + 3837
     * = 4457.
     */
    private void buildTiles()
    {
        int i = 0;
        while (i < 10)
        {
            tiles[(i * 20 + 0)] = new LevelBadgeActor(i * 20 + 1 + "");
            tiles[(i * 20 + 0)].setPosition(400.0F, 270.0F + screenHeight * i * 3);
            this.mainStage.addActor(tiles[(i * 20 + 0)]);
            tiles[(i * 20 + 1)] = new LevelBadgeActor(i * 20 + 2 + "");
            tiles[(i * 20 + 1)].setPosition(30.0F, 330.0F + screenHeight * i * 3);
            this.mainStage.addActor(tiles[(i * 20 + 1)]);
            tiles[(i * 20 + 2)] = new LevelBadgeActor(i * 20 + 3 + "");
            tiles[(i * 20 + 2)].setPosition(460.0F, 620.0F + screenHeight * i * 3);
            this.mainStage.addActor(tiles[(i * 20 + 2)]);
            tiles[(i * 20 + 3)] = new LevelBadgeActor(i * 20 + 4 + "");
            tiles[(i * 20 + 3)].setPosition(20.0F, 680.0F + screenHeight * i * 3);
            this.mainStage.addActor(tiles[(i * 20 + 3)]);
            tiles[(i * 20 + 4)] = new LevelBadgeActor(i * 20 + 5 + "");
            tiles[(i * 20 + 4)].setPosition(220.0F, 800.0F + screenHeight * i * 3);
            this.mainStage.addActor(tiles[(i * 20 + 4)]);
            tiles[(i * 20 + 5)] = new LevelBadgeActor(i * 20 + 6 + "");
            tiles[(i * 20 + 5)].setPosition(450.0F, 900.0F + screenHeight * i * 3);
            this.mainStage.addActor(tiles[(i * 20 + 5)]);
            tiles[(i * 20 + 6)] = new LevelBadgeActor(i * 20 + 7 + "");
            tiles[(i * 20 + 6)].setPosition(580.0F, 1200.0F + screenHeight * i * 3);
            this.mainStage.addActor(tiles[(i * 20 + 6)]);
            tiles[(i * 20 + 7)] = new LevelBadgeActor(i * 20 + 8 + "");
            tiles[(i * 20 + 7)].setPosition(350.0F, 1370.0F + screenHeight * i * 3);
            this.mainStage.addActor(tiles[(i * 20 + 7)]);
            tiles[(i * 20 + 8)] = new LevelBadgeActor(i * 20 + 9 + "");
            tiles[(i * 20 + 8)].setPosition(200.0F, 1550.0F + screenHeight * i * 3);
            this.mainStage.addActor(tiles[(i * 20 + 8)]);
            tiles[(i * 20 + 9)] = new LevelBadgeActor(i * 20 + 10 + "");
            tiles[(i * 20 + 9)].setPosition(400.0F, 1650.0F + screenHeight * i * 3);
            this.mainStage.addActor(tiles[(i * 20 + 9)]);
            tiles[(i * 20 + 10)] = new LevelBadgeActor(i * 20 + 11 + "");
            tiles[(i * 20 + 10)].setPosition(500.0F, 1880.0F + screenHeight * i * 3);
            this.mainStage.addActor(tiles[(i * 20 + 10)]);
            tiles[(i * 20 + 11)] = new LevelBadgeActor(i * 20 + 12 + "");
            tiles[(i * 20 + 11)].setPosition(200.0F, 1950.0F + screenHeight * i * 3);
            this.mainStage.addActor(tiles[(i * 20 + 11)]);
            tiles[(i * 20 + 12)] = new LevelBadgeActor(i * 20 + 13 + "");
            tiles[(i * 20 + 12)].setPosition(130.0F, 2280.0F + screenHeight * i * 3);
            this.mainStage.addActor(tiles[(i * 20 + 12)]);
            tiles[(i * 20 + 13)] = new LevelBadgeActor(i * 20 + 14 + "");
            tiles[(i * 20 + 13)].setPosition(300.0F, 2450.0F + screenHeight * i * 3);
            this.mainStage.addActor(tiles[(i * 20 + 13)]);
            tiles[(i * 20 + 14)] = new LevelBadgeActor(i * 20 + 15 + "");
            tiles[(i * 20 + 14)].setPosition(500.0F, 2650.0F + screenHeight * i * 3);
            this.mainStage.addActor(tiles[(i * 20 + 14)]);
            tiles[(i * 20 + 15)] = new LevelBadgeActor(i * 20 + 16 + "");
            tiles[(i * 20 + 15)].setPosition(150.0F, 2850.0F + screenHeight * i * 3);
            this.mainStage.addActor(tiles[(i * 20 + 15)]);
            tiles[(i * 20 + 16)] = new LevelBadgeActor(i * 20 + 17 + "");
            tiles[(i * 20 + 16)].setPosition(500.0F, 3100.0F + screenHeight * i * 3);
            this.mainStage.addActor(tiles[(i * 20 + 16)]);
            tiles[(i * 20 + 17)] = new LevelBadgeActor(i * 20 + 18 + "");
            tiles[(i * 20 + 17)].setPosition(250.0F, 3300.0F + screenHeight * i * 3);
            this.mainStage.addActor(tiles[(i * 20 + 17)]);
            tiles[(i * 20 + 18)] = new LevelBadgeActor(i * 20 + 19 + "");
            tiles[(i * 20 + 18)].setPosition(80.0F, 3750.0F + screenHeight * i * 3);
            this.mainStage.addActor(tiles[(i * 20 + 18)]);
            tiles[(i * 20 + 19)] = new LevelBadgeActor(i * 20 + 20 + "");
            tiles[(i * 20 + 19)].setPosition(330.0F, 3780.0F + screenHeight * i * 3);
            this.mainStage.addActor(tiles[(i * 20 + 19)]);

            i++;
        }
        // Capping at the array length keeps the loop below and the marker lookup within the 200
        // badges.
        if (this.levelCount > 200) {
            this.levelCount = 200;
        }
        // Only unlocked levels get their star count and a listener; later badges show no stars and
        // ignore taps.
        for (i = 0; i < this.levelCount; i++)
        {
            int stars = SaveStore.getStars(i + 1);
            tiles[i].setStars(stars);
            tiles[i].addListener(new LevelTouchListener(this, tiles[i], i + 1));
        }
        // The marker sits above the highest unlocked badge, 33 units right of its x. It bobs 30
        // units up and back once a second, forever.
        Image marker = new Image(GameAssets.getInstance().levelRadish);
        marker.setPosition(33.0F + tiles[(this.levelCount - 1)].getX(), tiles[(this.levelCount - 1)].getY() + tiles[(this.levelCount - 1)].getHeight());
        this.mainStage.addActor(marker);
        marker.addAction(Actions.forever(Actions.sequence( Actions.moveBy(0.0F, 30.0F, 0.5F), Actions.moveBy(0.0F, -30.0F, 0.5F))));

        // Restores the offset saved by dispose, so the map reopens where it was left.
        this.scrollY = SaveStore.getPos();
        this.mainStage.addAction(Actions.moveTo(0.0F, this.scrollY));
    }

    private void buildBackground()
    {
        screenHeight = 1279.0F;
        maxScroll = screenHeight * 30.0F - 400.0F;
        // Each pass stacks the three map images, so 11 passes cover 33 image heights from y = 0,
        // with image k at k × 1279.
        for (int i = 0; i < 11; i++)
        {
            Image background = new Image(GameAssets.getInstance().mapLevel1);
            background.setPosition(0.0F, screenHeight * 3 * i);
            background.setScale(2.0F);
            this.mainStage.addActor(background);

            background = new Image(GameAssets.getInstance().mapLevel2);
            background.setPosition(0.0F, screenHeight * (i * 3 + 1));
            background.setScale(2.0F);
            this.mainStage.addActor(background);

            background = new Image(GameAssets.getInstance().mapLevel3);
            background.setPosition(0.0F, screenHeight * (i * 3 + 2));
            background.setScale(2.0F);
            this.mainStage.addActor(background);
        }
        // The home button goes on hudStage, so it stays fixed while mainStage scrolls.
        Image homeButton = new Image(GameAssets.getInstance().btnHome);
        homeButton.setPosition(50.0F, this.hudStage.getHeight() - 200.0F);
        this.hudStage.addActor(homeButton);
        homeButton.addListener(new ExitTouchListener(this, homeButton));
    }

    private static void disposeStage(Stage stage)
    {
        if (stage != null) {
            stage.dispose();
        }
    }

    /**
     * Releases every stage, then saves scrollY so buildTiles can restore it the next time the
     * screen is shown.
     */
    public final void dispose()
    {
        disposeStage(overlayStage);
        disposeStage(mainStage);
        disposeStage(hudStage);
        disposeStage(menuStage);
        disposeStage(levelView);

        SaveStore.setPos(this.scrollY);
    }

    /**
     * Only a fling faster than 500 moves the map, by a third of the velocity, clamped to
     * [-maxScroll, 0]. E.g. scrollY = -100 and velocityY = 900 give delta = -300 and scrollY =
     * -400. With scrollY = 0 and velocityY = -900, delta would be 300, so it is cut to 0.
     */
    public final boolean fling(float velocityX, float velocityY, int button)
    {
        float delta = -velocityY / 3.0F;
        if (Math.abs(velocityY) > 500.0F)
        {
            if (this.scrollY + delta > 0.0F) {
                delta = -this.scrollY;
            }
            if (scrollY + delta < -maxScroll) {
                // This delta makes scrollY + delta exactly -maxScroll.
                delta = -this.scrollY - maxScroll;
            }
            // The stage glides by delta over 0.3 s, while scrollY jumps to the destination at
            // once.
            this.mainStage.addAction(Actions.moveBy(0.0F, delta, 0.3F));
            this.scrollY = (delta + this.scrollY);
        }
        return false;
    }

    public final void hide() {}

    /**
     * BACK closes the level popup in menuState and leaves for the menu in levelState. The key
     * reaches this handler because show() enables setCatchBackKey.
     */
    public final boolean keyDown(int keycode)
    {
        if (keycode == Input.Keys.BACK) {
            if (this.state == menuState) {
                setState(levelState);
            } else if (this.state == levelState) {
                ScreenNavigator.openMenu(this.game);
            }
        }
        return false;
    }

    public final boolean keyTyped(char character)
    {
        return false;
    }

    public final boolean keyUp(int keycode)
    {
        return false;
    }

    /**
     * Reports long presses as handled and does nothing else.
     */
    public final boolean longPress(float x, float y)
    {
        return true;
    }

    public final boolean mouseMoved(int screenX, int screenY)
    {
        return false;
    }

    /**
     * Moves the stage to the drag offset measured from touchStartY, clamped to [-maxScroll, 0],
     * without changing scrollY. E.g. scrollY = -1000, touchStartY = 800 and y = 500 give -700.
     */
    public final boolean pan(float x, float y, float deltaX, float deltaY)
    {
        this.panOffset = (this.touchStartY - y + this.scrollY);
        if (this.panOffset > 0.0F) {
            this.panOffset = 0.0F;
        }
        if (this.panOffset < -maxScroll) {
            this.panOffset = (-maxScroll);
        }
        this.mainStage.addAction(Actions.moveTo(0.0F, this.panOffset));
        return false;
    }

    /**
     * Commits the drag into scrollY with the same formula and clamp as pan, so scrollY lands on
     * the offset pan computes for this y.
     */
    public final boolean panStop(float x, float y, int pointer, int button)
    {
        this.scrollY += this.touchStartY - y;
        if (this.scrollY > 0.0F) {
            this.scrollY = 0.0F;
        }
        if (this.scrollY < -maxScroll) {
            this.scrollY = (-maxScroll);
        }
        return false;
    }

    public final void pause() {}

    public final void pinchStop() {}

    public final boolean pinch(Vector2 initialPointer1, Vector2 initialPointer2, Vector2 pointer1, Vector2 pointer2)
    {
        return false;
    }

    private static void renderStage(Stage stage, float delta)
    {
        if (stage != null)
        {
            stage.act(delta);
            stage.draw();
        }
    }

    /**
     * Clears the color buffer, then draws the map, overlay and HUD in that order. In menuState the
     * menu and level stages draw last, so they appear on top.
     */
    public final void render(float delta)
    {
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        renderStage(this.mainStage, delta);
        renderStage(this.overlayStage, delta);
        renderStage(this.hudStage, delta);
        if (this.state == menuState)
        {
            renderStage(this.menuStage, delta);
            renderStage(this.levelView, delta);
        }
    }

    public final void resize(int width, int height) {}

    public final void resume() {}

    public final boolean scrolled(float amountX, float amountY)
    {
        return false;
    }

    /**
     * Replaces the whole input chain. In menuState only menuStage and levelView get input, so the
     * map can't be scrolled or tapped under the popup; levelState restores the map stages and the
     * gesture detector. This screen is always added last, so keyDown still receives BACK.
     * levelView is added to the chain, so it has to be assigned before switching to menuState.
     */
    public final void setState(int newState)
    {
        InputMultiplexer inputs = new InputMultiplexer();
        switch (newState)
        {
            case menuState:
                inputs.addProcessor(menuStage);
                inputs.addProcessor(levelView);
                this.state = menuState;
                break;
            case levelState:
                inputs.addProcessor(hudStage);
                inputs.addProcessor(mainStage);
                inputs.addProcessor(overlayStage);
                inputs.addProcessor(new GestureDetector(this));
                this.state = levelState;
        }
        inputs.addProcessor(this);
        Gdx.input.setInputProcessor(inputs);
    }

    /**
     * Each stage uses an 800 × 1280 ExtendViewport. buildBackground runs before buildTiles because
     * it sets screenHeight and maxScroll. The first input chain puts the HUD first, so the home
     * button gets touches before the map does.
     */
    public final void show()
    {
        Gdx.input.setCatchBackKey(true);

        this.mainStage = new Stage(new ExtendViewport(800.0F, 1280.0F));
        this.overlayStage = new Stage(new ExtendViewport(800.0F, 1280.0F));
        this.hudStage = new Stage(new ExtendViewport(800.0F, 1280.0F));
        this.menuStage = new SplashStage();

        buildBackground();
        this.tiles = new LevelBadgeActor[200];
        buildTiles();
        this.multiplexer = new InputMultiplexer();
        this.multiplexer.addProcessor(this.hudStage);
        this.multiplexer.addProcessor(this.overlayStage);
        this.multiplexer.addProcessor(this.mainStage);
        this.multiplexer.addProcessor(new GestureDetector(this));
        this.multiplexer.addProcessor(this);
        Gdx.input.setInputProcessor(this.multiplexer);
    }

    public final boolean tap(float x, float y, int count, int button)
    {
        return false;
    }

    /**
     * Gesture touch down: records the starting y that pan and panStop measure against.
     */
    public final boolean touchDown(float x, float y, int pointer, int button)
    {
        System.out.println("----touchDown-----");
        this.touchStartY = y;
        return false;
    }

    public final boolean touchDown(int screenX, int screenY, int pointer, int button)
    {
        return false;
    }

    public final boolean touchDragged(int screenX, int screenY, int pointer)
    {
        return false;
    }

    public final boolean touchUp(int screenX, int screenY, int pointer, int button)
    {
        return false;
    }

    public final boolean zoom(float initialDistance, float distance)
    {
        return false;
    }
}
