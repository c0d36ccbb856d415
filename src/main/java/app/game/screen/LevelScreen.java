/*
 * Runs one level on a 7-by-8 tile board. show() builds the stages, the move budget and the board,
 * and render() draws the stages each frame; while state is 1, render also drives the level logic.
 * Board state lives in the static candies grid, which fillBoard, buildBoard, clearMatches and the
 * BoardRules helpers all read and write. The Runnable actions set flags such as hintActive,
 * bonusReady and specialRunning. When moves run out or the goal is reached, a wheel animation
 * plays, then leftover moves are spent on special tiles, and setState switches to a win or loss
 * state with its own input multiplexer.
 */
package app.game.screen;

import app.ads.promo.AdFlags;
import app.ads.promo.BoardRules;
import app.asset.GameAssets;
import app.asset.SaveStore;
import app.game.FruitGame;
import app.stage.ContinueStage;
import app.stage.GameHud;
import app.stage.GameOverStage;
import app.stage.GameSuccessStage;
import app.stage.HomeStage;
import app.stage.LevelSelectStage;
import app.stage.MenuStage;
import app.stage.PauseStage;
import app.stage.SplashStage;
import app.ui.actors.RotatingWheelActor;
import app.ui.actors.TileActor;
import app.ui.actors.TypedIconActor;
import app.ui.effects.TransitionActions;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.maps.MapLayer;
import com.badlogic.gdx.maps.MapObject;
import com.badlogic.gdx.maps.MapObjects;
import com.badlogic.gdx.maps.MapProperties;
import com.badlogic.gdx.maps.tiled.TiledMap;
import com.badlogic.gdx.maps.tiled.TmxMapLoader;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import com.badlogic.gdx.utils.viewport.ExtendViewport;
import com.badlogic.gdx.utils.viewport.StretchViewport;

public final class LevelScreen extends BaseScreen implements InputProcessor, Screen
{
    /**
     * render draws these stages in a fixed order, with later ones drawn over earlier ones. A null
     * stage is skipped when drawing and when disposing.
     */
    Stage backgroundStage;
    Stage scoreStage;
    Stage boardStage;
    Stage pauseStage;
    Stage resultStage;
    Stage bonusStage;
    Stage effectStage;
    Stage overlayStage;
    Stage menuStage;
    Stage helpStage;
    Stage shopStage;
    Stage winStage;
    Stage controlStage;
    InputMultiplexer multiplexer;

    public final int kindOne = 1;
    public final int kindTwo = 2;
    public final int kindThree = 3;
    public final int kindFour = 4;
    public final int kindFive = 5;
    public final int kindSix = 6;
    public final int kindSeven = 7;
    TiledMap tiledMap;
    MapObjects mapObjects;
    MapLayer blockerLayer;
    Stage blockerStageLayer;

   /**
    * 1 runs the level. 2 shows pauseStage, 3 bonusStage after a win, 4 resultStage after a loss, 5
    * shopStage and 7 winStage. 6 draws only the base stages.
    */
   public  int state = 1;
    private final int zoneZero = 0;
    private final int zoneOne = 1;
    private final int zoneTwo = 2;
    private final int zoneThree = 3;
    /**
     * Indexed [column][row] and allocated only in mode 2. In other modes it stays null but is
     * still passed to the BoardRules calls.
     */
    TypedIconActor[][] blockers;
    long score = 0L;
    int level = 1;
    /**
     * Copied from remainingMoves by HintDismissAction when the wheel finishes. It drives the star
     * rating and is passed to the success stage.
     */
    int savedMoves;
    long totalMoves;
    long targetScore = 0L;
    long bestScore = 0L;
    long lastScore = 0L;
    int remainingMoves;
    /**
     * Lower-left corner of the board background. buildBoard sets it, and tiles and blockers are
     * placed relative to it.
     */
    float boardY = 0.0F;
     float boardX = 0.0F;
    /**
     * Makes the level-1 switch to state 5 happen only once per screen.
     */
    boolean firstRun = true;
    boolean active = true;
    /**
     * bonusShown keeps the wheel from being added twice. hintReady, hintActive and bonusReady are
     * set together by HintDismissAction. pendingRefill allows one more leftover-move special.
     * specialRunning holds off the level end while an effect image is flying.
     */
    boolean pendingRefill = false;
    boolean bonusShown = false;
    boolean bonusReady = false;
    boolean hintReady = false;
    boolean hintActive = false;
    boolean specialRunning = false;
    RotatingWheelActor hintActor;
    /**
     * Static, so every LevelScreen shares one grid, and buildBoard replaces it with a fresh 7x8
     * array indexed [column][row]. A null cell is an empty slot waiting for fillBoard.
     */
    static TileActor[][] candies;

    public LevelScreen( FruitGame g, int level) {
        super(g);
        this.level = level;
    }

    /**
     * Order matters here. boardX and boardY are known only after buildBoard, and loadMap positions
     * blockers with them, so the map must load after the board is built.
     */
    public final void show() {
        // World stages use an 800x1280 virtual size. ExtendViewport keeps the aspect ratio, while
        // overlayStage stretches to fill the screen.
        backgroundStage = new Stage(new ExtendViewport(800.0F, 1280.0F));
        boardStage = new Stage(new ExtendViewport(800.0F, 1280.0F));
        blockerStageLayer = new Stage(new ExtendViewport(800.0F, 1280.0F));
        helpStage = new PauseStage(game, this);
        effectStage = new Stage(new ExtendViewport(800.0F, 1280.0F));
        overlayStage = new Stage(new StretchViewport(800.0F, 1280.0F));
        createMenuStage(0);
        controlStage = new SplashStage();
        pauseStage = new LevelSelectStage(game, this, level);
        winStage = new HomeStage(game, this);
        shopStage = new MenuStage(game, this);
        Image bgImage = new Image(GameAssets.getInstance().bgPlay2);
        bgImage.setPosition(0.0F, 0.0F);
        backgroundStage.addActor(bgImage);
        // BoardRules keeps this flag statically and the bonus phase clears it, so each level
        // resets it here.
        BoardRules.dropEnabled = true;
        hintActor = new RotatingWheelActor();
        // Starts off the left edge at x -400. The attached action only runs once the actor is on a
        // stage, because only a stage's act() advances it.
        hintActor.setPosition(-400.0F, 400.0F);
        // The wheel slides in, waits two seconds and slides off, then HintDismissAction starts the
        // end-of-level bonus. It is only added to a stage when moves run out or goalReached is set.
        hintActor.addAction(Actions.sequence(
                Actions.moveTo(100.0F, 400.0F, 0.5F),
                Actions.delay(2.0F),
                Actions.moveTo(900.0F, 400.0F, 0.5F),
                Actions.run(new HintDismissAction(this))
        ));
        Image topBar = new Image(GameAssets.getInstance().bgTop);
        // Positioned so its top edge meets the 1280 virtual height.
        topBar.setPosition(0.0F, 1280.0F - topBar.getHeight());
        overlayStage.addActor(topBar);
        // The move budget comes from moveLimit. The first-move total is kept in totalMoves so
        // the star rating can compare leftover moves against it.
        remainingMoves = BoardRules.moveLimit(level);
        totalMoves = remainingMoves;
        // Only mode 0 sets a score target, and modes 1 and 2 leave targetScore at 0. The mode
        // number goes to the HUD as its last argument.
        if (BoardRules.mode == 0) {
            targetScore = BoardRules.scoreTarget(level);
            scoreStage = new GameHud(game, this, level, targetScore, remainingMoves, 0);
        } else if (BoardRules.mode == 1) {
            scoreStage = new GameHud(game, this, level, targetScore, remainingMoves, 1);
        } else {
            scoreStage = new GameHud(game, this, level, targetScore, remainingMoves, 2);
        }
        buildBoard();

        // Levels above 100 reuse map files, so level 135 loads map35.tmx. Map indexes 1-20 give
        // blocker type 1, 21-60 give type 2, and higher indexes give type 3.
        if (BoardRules.mode == 2) {int levelIndex;
             levelIndex = level > 100 ? level - 100 : level;
            tiledMap = (new TmxMapLoader()).load("map/map" + levelIndex + ".tmx");
            blockers = new TypedIconActor[7][8];
            loadMap(levelIndex < 21 ? 1 : (levelIndex < 61 ? 2 : 3));
        }

        // Built now while savedMoves and score are still 0. setState(3) rebuilds it with the real
        // values.
        createBonusStage();
        // InputMultiplexer offers events to processors in the order they were added, so the HUD
        // sees touches first and this screen, which handles nothing, comes last. setState later
        // replaces this multiplexer.
        multiplexer = new InputMultiplexer();
        multiplexer.addProcessor(scoreStage);
        multiplexer.addProcessor(helpStage);
        multiplexer.addProcessor(boardStage);
        multiplexer.addProcessor(menuStage);
        multiplexer.addProcessor(this);
        Gdx.input.setInputProcessor(multiplexer);
    }

    /**
     * The base stages are drawn every frame, then each state adds its own stages. Only state 1
     * runs board logic, so game play is frozen in every other state.
     */
    public final void render( float delta) {
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        drawStage(controlStage, delta);
        drawStage(overlayStage, delta);
        drawStage(backgroundStage, delta);
        drawStage(boardStage, delta);
        drawStage(blockerStageLayer, delta);
        drawStage(scoreStage, delta);
        drawStage(helpStage, delta);
        drawStage(effectStage, delta);
        switch (state) {
            case 1:
                drawStage(menuStage, delta);
                // On level 1 the first frame switches once to state 5, which shows shopStage.
                if (level == 1 && firstRun) {
                    setState(5);
                    firstRun = false;
                }
                // Spends one leftover move per pass. It needs the wheel finished (hintReady),
                // pendingRefill set and a full, idle board, so each special settles before the
                // next one is chosen.
                if (pendingRefill && remainingMoves > 0 && hintReady && BoardRules.isBoardFull(candies) && BoardRules.allTilesIdle(candies)) {
                    pendingRefill = false;
                    TileActor[][] c = candies;
                    int kx;
                    int ky;
                    int ti;
                    // pick a random plain tile to turn into a special one
                    while (true) {
                        // random(6) and random(7) are inclusive, so they cover columns 0-6 and
                        // rows 0-7. ti is 4, 5 or 6, which CandyBlastAction maps to a tile kind.
                        kx = MathUtils.random(6);
                        ky = MathUtils.random(7);
                        ti = MathUtils.random(2) + 4;
                        if (c[kx][ky] != null && c[kx][ky].getKind() == -1) {
                            break;
                        }
                    }
                    // Set before the image flies, so the level-end check below waits until
                    // CandyBlastAction clears it.
                    specialRunning = true;
                    GameAssets.playSound(GameAssets.getInstance().giveSound);
                    Image img = new Image(GameAssets.getInstance().splitEffect);
                    // The effect image starts at (120, 1180) near the top of the screen and flies
                    // to the chosen tile in 0.3 seconds.
                    img.setPosition(120.0F, 1180.0F);
                    effectStage.addActor(img);
                    img.addAction(Actions.sequence(
                            Actions.moveTo(c[kx][ky].getX(), c[kx][ky].getY(), 0.3F),
                            Actions.run(new CandyBlastAction(this, img, ti, c, kx, ky))
                    ));
                    remainingMoves--;
                    ((GameHud) scoreStage).setMoves(remainingMoves);
                }
                // clearMatches changes the board, and short-circuit evaluation means it runs only
                // when hints are enabled and the board is full and idle. A successful clear
                // triggers a refill and sets pendingRefill again.
                if (BoardRules.hintsEnabled && BoardRules.isBoardFull(candies) && BoardRules.allTilesIdle(candies) && clearMatches()) {
                    GameAssets.playSound(GameAssets.getInstance().downSound);
                    fillBoard(candies);
                    pendingRefill = true;
                }
                if (BoardRules.isBoardFull(candies) && BoardRules.allTilesIdle(candies)) {
                    // Read back from the HUD on each settled frame, so the success or game-over
                    // stage gets the latest value.
                    score = ((GameHud) scoreStage).getScore();
                    if (BoardRules.goalReached) {
                        // Goal reached: the wheel is added once, with drops disabled. Once the
                        // wheel finishes, every remaining special is triggered and the board is
                        // refilled.
                        if (!hintActive) {
                            drawStage(controlStage, delta);
                            drawStage(effectStage, delta);
                            if (!bonusShown) {
                                BoardRules.dropEnabled = false;
                                bonusShown = true;
                                GameAssets.playSound(GameAssets.getInstance().magicSound);
                                controlStage.addActor(hintActor);
                            }
                        }
                        if (hintActive && BoardRules.triggerAllSpecials(candies, blockers, effectStage, scoreStage)) {
                            fillBoard(candies);
                            pendingRefill = true;
                        }
                    }
                }
                // Out of moves: same as the goal branch, except the wheel changes skin first and
                // the refill does not set pendingRefill.
                if (BoardRules.isBoardFull(candies) && BoardRules.allTilesIdle(candies) && remainingMoves == 0) {
                    if (!hintActive) {
                        drawStage(controlStage, delta);
                        drawStage(effectStage, delta);
                        if (!bonusShown) {
                            BoardRules.dropEnabled = false;
                            bonusShown = true;
                            GameAssets.playSound(GameAssets.getInstance().magicSound);
                            hintActor.changeSkin();
                            controlStage.addActor(hintActor);
                        }
                    }
                    if (hintActive && BoardRules.triggerAllSpecials(candies, blockers, effectStage, scoreStage)) {
                        fillBoard(candies);
                    }
                }
                // The level ends only after the wheel has finished, no special is in flight, and
                // the board has settled with no moves left. goalReached set means a win: every fifth
                // level up to 20 goes to state 7, and other wins go to state 3. Without goalReached,
                // the level is lost.
                if (!specialRunning && remainingMoves == 0 && bonusReady && BoardRules.isBoardFull(candies) && BoardRules.allTilesIdle(candies)) {
                    // BoardRules holds dropEnabled and goalReached statically, so both are reset
                    // here before the state changes and cannot leak into the next level.
                    BoardRules.dropEnabled = true;
                    if (BoardRules.goalReached) {
                        BoardRules.goalReached = false;
                        if (level % 5 == 0 && level <= 20) {
                            setState(7);
                        } else {
                            setState(3);
                            if (AdFlags.soundEnabled) {
                                GameAssets.getInstance().successSound.play();
                            }
                        }
                    } else {
                        BoardRules.goalReached = false;
                        setState(4);
                        if (AdFlags.soundEnabled) {
                            GameAssets.getInstance().loseSound.play();
                        }
                    }
                }
                break;
            // The states below only draw their stages, and no board logic runs in them.
            case 2:
                drawStage(controlStage, delta);
                drawStage(pauseStage, delta);
                drawStage(menuStage, delta);
                break;
            case 3:
                drawStage(controlStage, delta);
                drawStage(bonusStage, delta);
                drawStage(menuStage, delta);
                ((GameSuccessStage) bonusStage).showInterstitialAd();
                break;
            case 4:
                drawStage(controlStage, delta);
                drawStage(resultStage, delta);
                drawStage(menuStage, delta);
                ((GameOverStage) resultStage).showAdmob();
                break;
            case 5:
                drawStage(controlStage, delta);
                drawStage(shopStage, delta);
                break;
            case 7:
                drawStage(controlStage, delta);
                drawStage(winStage, delta);
                break;
        }
    }

    /**
     * Null stages are skipped, for example resultStage before setState(4) creates it.
     */
    private static void drawStage( Stage st, float delta) {
        if (st != null) {
            st.act(delta);
            st.draw();
        }
    }

    public final void resize( int width, int height) {
    }

    public final void hide() {
    }

    public final void pause() {
    }

    public final void resume() {
    }

    /**
     * Releases every stage and the tiled map. ScreenNavigator calls this on the current screen
     * before it installs the next one.
     */
    public final void dispose() {
        disposeStage(backgroundStage);
        disposeStage(scoreStage);
        disposeStage(boardStage);
        disposeStage(pauseStage);
        disposeStage(resultStage);
        disposeStage(bonusStage);
        disposeStage(effectStage);
        disposeStage(menuStage);
        disposeStage(helpStage);
        disposeStage(controlStage);
        disposeStage(shopStage);
        disposeStage(overlayStage);
        disposeStage(blockerStageLayer);
        disposeStage(winStage);
        if (tiledMap != null) tiledMap.dispose();
    }

    private static void disposeStage( Stage st) {
        if (st != null) st.dispose();
    }

   /**
    * Every handler returns false, so this screen consumes no input and events pass on through the
    * multiplexer.
    */
   public final boolean keyDown( int keycode) { return false; }
    public final boolean keyUp( int keycode) { return false; }
    public final boolean keyTyped( char character) { return false; }
    public final boolean touchDown( int screenX, int screenY, int pointer, int button) { return false; }
    public final boolean touchDragged( int screenX, int screenY, int pointer) { return false; }
    public final boolean mouseMoved( int screenX, int screenY) { return false; }
    public final boolean scrolled( float amountX, float amountY) { return false; }
    public final boolean touchUp( int screenX, int screenY, int pointer, int button) { return false; }

    /**
     * Layer 1 of the map holds blocker objects whose x and y properties are pixel offsets, parsed
     * through their string form. Dividing by the 110-pixel cell size gives the cell, so an object
     * at (220, 330) fills blockers[2][3] and is drawn at (boardX+223, boardY+330).
     */
    private void loadMap( int type) {
        blockerLayer = tiledMap.getLayers().get(1);
        mapObjects = blockerLayer.getObjects();

        for (MapObject obj : mapObjects) {
            MapProperties props = obj.getProperties();
            float x = Float.valueOf(props.get("x") + "");
            float y = Float.valueOf(props.get("y") + "");
            blockers[(int) x / 110][(int) y / 110] = new TypedIconActor(type);
            blockers[(int) x / 110][(int) y / 110].setPosition(boardX + x + 3.0F, boardY + y);
            blockerStageLayer.addActor(blockers[(int) x / 110][(int) y / 110]);
        }

    }

    /**
     * Disposes the old menu stage before making a new one, so each setState(1) gets a fresh
     * ContinueStage.
     */
    private void createMenuStage( int val) {
        disposeStage(menuStage);
        menuStage = new ContinueStage(game, this, level, 0);
    }

    /**
     * Rebuilt rather than updated, because savedMoves, score and level reach GameSuccessStage only
     * through its constructor.
     */
    private void createBonusStage() {
        disposeStage(bonusStage);
        bonusStage = new GameSuccessStage(game, this, savedMoves, score, level);
    }

    /**
     * Only null cells get a new tile. The tile starts one screen height above its target, falls,
     * bounces 12 pixels and then settles. swapLocked shortens the first delay from 1.1 to 0.4
     * seconds.
     */
    private void fillBoard( TileActor[][] board) {
        for (int col = 0; col < 7; col++) {
            for (int row = 0; row < 8; row++) {
                if (board[col][row] == null) {
                    // random(0, 7) is inclusive, so there are eight tile types, 0 to 7.
                    int type = MathUtils.random(0, 7);
                    TileActor candy = new TileActor(type, col, row, candies, this, boardY);
                    candy.setMatched(false);
                    candy.setPosition(col * 110 + 20.0F, row * 110 + boardY + 1280.0F);
                    float targetX = col * 110 + 20.0F;
                    // The landing y comes from the tile's own getBaseY() rather than from boardY
                    // directly.
                    float targetY = row * 110 + candy.getBaseY();
                    // drop in from above with a small bounce, then mark the tile as ready
                    candy.addAction(Actions.sequence(BoardRules.swapLocked
                            ? Actions.sequence(Actions.delay(0.4F), Actions.moveTo(targetX, targetY, 0.15F),
                            Actions.moveTo(targetX, targetY + 12.0F, 0.15F), Actions.moveTo(targetX, targetY, 0.15F))
                            : Actions.sequence(Actions.delay(1.1F), Actions.moveTo(targetX, targetY, 0.15F),
                            Actions.moveTo(targetX, targetY + 12.0F, 0.15F), Actions.moveTo(targetX, targetY, 0.15F)),
                            Actions.run(new CandyShowAction(this, candy))));
                    // Stored in the grid at once, before the drop animation ends, so the cell no
                    // longer counts as empty.
                    board[col][row] = candy;
                    boardStage.addActor(candy);
                }
            }
        }
    }

    /**
     * Centers the board background horizontally at y 120 and records its corner in boardX and
     * boardY before any tile is made, since each tile takes boardY in its constructor. Every cell
     * gets a tile placed 1390 pixels (110 + 1280) above its slot, and animateDrop then receives
     * the full grid.
     */
    private void buildBoard() {
        Image bg = new Image(GameAssets.getInstance().bgPlay1);
        bg.setPosition((boardStage.getWidth() - bg.getWidth()) / 2.0F, 120.0F);
        boardStage.addActor(bg);
        boardY = bg.getY();
        boardX = bg.getX();
        candies = new TileActor[7][8];
        int col=0;
        int row;
        int type;
        for (; col < 7; col++) {
            for (row = 0; row < 8; row++) {
                type = MathUtils.random(0, 7);
                TileActor candy = new TileActor(type, col, row, candies, this, boardY);
                candy.setPosition(col * 110 + 20.0F, row * 110 + boardY + 110.0F + 1280.0F);
                boardStage.addActor(candy);
                candies[col][row] = candy;
            }
        }
        BoardRules.animateDrop(candies);
    }

    /**
     * Handles each group candy1 to candy8 from groupByType that markMatches accepts. It first
     * passes each locked tile to activateSpecial, then pops and empties each locked tile still on
     * the grid, counting them. A group that removed more than three tiles adds specials, so a
     * five-tile pop calls addSpecialCandies with 5. Any removal ends with dropTiles, and the
     * method returns whether anything was removed.
     */
    private boolean clearMatches() {
        int i=0,l;
        List<Integer> counts = new ArrayList<>();
        Map<String, List<TileActor>> grouped = BoardRules.groupByType(candies);
        boolean removed = false;
        for (int k = 1; k < 9; k++) {
            List<TileActor> matches = grouped.get("candy" + k);
            if (matches != null && BoardRules.markMatches(matches)) {
                for (l = 0; l < matches.size(); l++) {
                    if (matches.get(l) != null && matches.get(l).isLocked()) {
                        BoardRules.activateSpecial(candies, blockers, matches.get(l), effectStage, scoreStage);
                    }
                }
                int count = 0;
                for (l = 0; l < matches.size(); l++) {
                    // A tile whose cell is already empty is skipped, so each tile is popped and
                    // counted at most once.
                    if (matches.get(l) != null && matches.get(l).isLocked() && candies[matches.get(l).getColumn()][matches.get(l).getRow()] != null) {
                        count++;
                        // Only mode 2 allocates blockers, so other modes pass null.
                        if (BoardRules.mode == 2) {
                            BoardRules.popTile(matches.get(l), blockers[matches.get(l).getColumn()][matches.get(l).getRow()], scoreStage);
                        } else {
                            BoardRules.popTile(matches.get(l), null, scoreStage);
                        }
                        candies[matches.get(l).getColumn()][matches.get(l).getRow()] = null;
                    }
                }
                matches.clear();
                counts.add(count);
                removed = true;
            }
        }
        BoardRules.effectShown = false;
        for (; i < counts.size(); i++) {
            if (counts.get(i) > 3) {
                BoardRules.addSpecialCandies(candies, counts.get(i));
            }
        }
        if (removed) {
            BoardRules.dropTiles(candies);
        }
        return removed;
    }

    public final long getLevel() {
        return level;
    }

    /**
     * Each call builds a new InputMultiplexer for the target state and installs it in place of the
     * previous one, always adding this screen last. Any value without a case, such as 0, installs
     * a multiplexer holding only this screen and leaves state unchanged.
     */
    public final void setState( int s) {
        InputMultiplexer inp = new InputMultiplexer();
        switch (s) {
            case 1:
                inp.addProcessor(controlStage);
                inp.addProcessor(scoreStage);
                inp.addProcessor(boardStage);
                inp.addProcessor(helpStage);
                createMenuStage(0);
                inp.addProcessor(menuStage);
                state = s;
                break;
            case 2:
                state = s;
                pauseStage.addAction(TransitionActions.slideOutAction(0.0F, 0.0F));
                inp.addProcessor(controlStage);
                inp.addProcessor(menuStage);
                inp.addProcessor(pauseStage);
                break;
            case 3:
                state = s;
                createBonusStage();
                // Stars depend on leftover moves. With totalMoves 20, savedMoves 7 (above 6) gives
                // 3 stars, 3 (above 2) gives 2, and 2 or fewer gives 1.
                if (savedMoves > totalMoves * 0.3) {
                    SaveStore.setStars(level, 3);
                } else if (savedMoves > totalMoves * 0.1) {
                    SaveStore.setStars(level, 2);
                } else {
                    SaveStore.setStars(level, 1);
                }
                // level is raised after createBonusStage, so that stage still shows the finished
                // level. At level 200 the value no longer rises, so no new maximum is saved.
                if (level < 200) {
                    level++;
                    SaveStore.setMaxLevel(level);
                }
                inp.addProcessor(controlStage);
                inp.addProcessor(menuStage);
                inp.addProcessor(bonusStage);

                break;
            case 4:
                state = s;
                // A new game-over stage holding the current score and level is created on each
                // loss.
                resultStage = new GameOverStage(game, this, score, level);
                inp.addProcessor(controlStage);
                inp.addProcessor(menuStage);
                inp.addProcessor(resultStage);

                break;
            case 5:
                state = s;
                inp.addProcessor(controlStage);
                inp.addProcessor(shopStage);
                break;
            case 6:
                state = s;
                break;

            case 7:
                state = s;
                // controlStage and menuStage are left out here, so only winStage and this screen
                // receive events.
                inp.addProcessor(winStage);
                break;
        }
        inp.addProcessor(this);
        Gdx.input.setInputProcessor(inp);
    }

    public final Stage getResultStage() {
        return resultStage;
    }

    public final Stage getPauseStage() {
        return pauseStage;
    }

    public final Stage getBonusStage() {
        return bonusStage;
    }

    public final Stage getBoardStage() {
        return boardStage;
    }

    /**
     * Keeps the HUD counter in step with remainingMoves. The level-end checks in render fire once
     * it reaches 0.
     */
    public final void useMove() {
        remainingMoves--;
        ((GameHud) scoreStage).setMoves(remainingMoves);
    }
}
