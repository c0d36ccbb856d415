/*
 * Builds a game-over panel: a window background, a title image, a score icon and label, three
 * starGray images, and two buttons whose listeners slide the whole stage away before changing
 * screen. The constructor stores the level number and derives the select page, and the callbacks
 * read both back through the package-private fields. Every actor is placed at y 1680 or higher,
 * past the 1280-unit minimum world height, so where the panel appears depends on the root movement
 * done by the queued slideOutAction(0, 0).
 */
package app.stage;

import app.asset.GameAssets;
import com.ads.api.api.Admeng;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.viewport.ExtendViewport;

public final class GameOverStage extends Stage {
    private final String tag = "GameOverStage";
    /**
     * Starts true, so only the first showAdmob call on this stage reaches Admeng.showAdmobI;
     * nothing sets it back to true.
     */
    private boolean adPending = true;
    app.game.FruitGame game;
    private app.game.screen.LevelScreen navigator;
    int levelNumber;
    /**
     * Levels 1 to 50 give page 1 and levels 51 to 100 give page 2; because Java integer division
     * truncates toward zero, level 0 also yields page 1.
     */
    int page;
    private long score;
    app.ui.actors.BitmapLabelActor scoreLabel;
    Button leftButton;
    Button rightButton;

    public GameOverStage(app.game.FruitGame game, app.game.screen.LevelScreen navigator, long score, int levelNumber) {
        super(new ExtendViewport(800.0F, 1280.0F));
        this.game = game;
        this.navigator = navigator;
        this.levelNumber = levelNumber;
        // one page per 50 levels
        this.page = (levelNumber - 1) / 50 + 1;
        this.score = score;
        this.scoreLabel = new app.ui.actors.BitmapLabelActor("font/score_font.fnt", true);
        Image panelImage = new Image(GameAssets.getInstance().bgWindow);
        // Centred horizontally from the image's own width: a 600-wide region lands at x (800 -
        // 600) / 2 = 100.
        panelImage.setPosition((800.0F - panelImage.getWidth()) / 2.0F, 1680.0F);
        addActor(panelImage);
        Image titleImage = new Image(GameAssets.getInstance().failedFont);
        titleImage.setPosition((800.0F - titleImage.getWidth()) / 2.0F, 2100.0F);
        addActor(titleImage);
        Image scoreIcon = new Image(GameAssets.getInstance().score);
        scoreIcon.setPosition(215.0F, 1965.0F);
        scoreIcon.setScale(1.3F);
        addActor(scoreIcon);
        this.scoreLabel.setValue(this.score);
        this.scoreLabel.setScale(1.0F);
        this.scoreLabel.setPosition(510.0F, 2110.0F);
        addActor(this.scoreLabel);
        Image star1 = new Image(GameAssets.getInstance().starGray);
        star1.setPosition(120.0F, 2230.0F);
        star1.setRotation(10.0F);
        addActor(star1);
        Image star2 = new Image(GameAssets.getInstance().starGray);
        star2.setPosition(300.0F, 2260.0F);
        addActor(star2);
        Image star3 = new Image(GameAssets.getInstance().starGray);
        star3.setPosition(480.0F, 2270.0F);
        star3.setRotation(-10.0F);
        addActor(star3);
        TextureRegionDrawable leftUpDrawable = new TextureRegionDrawable(GameAssets.getInstance().btnMenuDown);
        TextureRegionDrawable leftDownDrawable = new TextureRegionDrawable(GameAssets.getInstance().btnMenuUp);
        // ButtonStyle takes up, down and checked in that order, so despite the swapped local names
        // the button shows btnMenuUp at rest and when checked, and btnMenuDown while pressed.
        Button.ButtonStyle leftStyle = new Button.ButtonStyle(leftDownDrawable, leftUpDrawable, leftDownDrawable);
        this.leftButton = new Button(leftStyle);
        this.leftButton.setPosition(200.0F, 1700.0F);
        // The left button uses menu images but opens the select screen on the computed page; the
        // right button uses retry images and opens the level again.
        this.leftButton.addListener(new app.stage.GameOverRetryListener(this, this.leftButton));
        addActor(this.leftButton);
        TextureRegionDrawable rightUpDrawable = new TextureRegionDrawable(GameAssets.getInstance().btnRetryDown);
        TextureRegionDrawable rightDownDrawable = new TextureRegionDrawable(GameAssets.getInstance().btnRetryUp);
        // Same swap as the left button: btnRetryUp at rest and when checked, btnRetryDown while
        // pressed.
        Button.ButtonStyle rightStyle = new Button.ButtonStyle(rightDownDrawable, rightUpDrawable, rightDownDrawable);
        this.rightButton = new Button(rightStyle);
        this.rightButton.setPosition(480.0F, 1700.0F);
        this.rightButton.addListener(new app.stage.GameOverHomeListener(this, this.rightButton));
        addActor(this.rightButton);
        addAction(app.ui.effects.TransitionActions.slideOutAction(0.0F, 0.0F));
    }

    public final void showAdmob() {
        if (this.adPending) {
            Admeng.showAdmobI();
            this.adPending = false;
        }
    }
}
