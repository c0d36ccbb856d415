/*
 * Shows a level's goals before play: the level number, the move limit, and a goal panel chosen by
 * mode, taken from BoardRules for that level. It also shows three gray stars, with a yellow star
 * drawn over each one the player has already earned in SaveStore. In slot mode it picks the random
 * BoardRules.baseCandyId that GameHud later uses for its slot icons. The stage starts one screen
 * height up and slides down over half a second. Continue slides it back up and then opens the
 * level, and the cancel button slides it up and then runs a DelayedAdTask.
 */
package app.stage;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import app.ui.actors.BitmapLabelActor;
import app.asset.GameAssets;
import app.asset.SaveStore;
import app.ads.promo.BoardRules;
import app.game.FruitGame;
import app.game.screen.LevelMapScreen;
import com.badlogic.gdx.utils.viewport.ExtendViewport;

/**
 * Stage hiển thị mục tiêu của level trước khi chơi
 */
public final class LevelResultStage extends Stage
{
    // Game-related
    FruitGame gameContext;
    LevelMapScreen mapScreen;
    
    // Level-related
    int levelNumber, moveLimit, maxCount;
    /**
     * These limits are read once in the constructor for the level number exactly as passed, and
     * they are not refreshed.
     */
    long targetScore;

    // Font labels
    BitmapLabelActor levelLabel, movesLabel, targetLabel, countLabel, slotLabels[];
    
    // Pre-render available buttons
    Button continueButton, menuButton;
    
    // Level target-related components
    int slotCount, iconIndex, slotProgress[], totalNeeded;
    Image singleIcon;
    
    /**
     * Khởi tạo một stage mới với thông tin được cho.
     */
    public LevelResultStage(FruitGame gameContext, LevelMapScreen mapScreen, int levelNumber, int mode)
    {
        // All coordinates below are in the 800x1280 virtual units of this viewport.
        super(new ExtendViewport(800, 1280));
        this.gameContext = gameContext;
        this.mapScreen = mapScreen;
        this.levelNumber = levelNumber;
        // The move limit, fruit count and score target all use the unfolded level number, so a
        // level of 135 is looked up as 135.
        this.moveLimit = BoardRules.moveLimit(this.levelNumber);
        this.maxCount = BoardRules.fruitTarget(this.levelNumber);
        this.targetScore = BoardRules.scoreTarget(this.levelNumber);
        
        Image background = new Image(GameAssets.getInstance().bgTarget);
        // Centers the panel horizontally; a 600-wide texture, for example, lands at x = 100.
        background.setPosition((800 - background.getWidth()) / 2, 400);
        addActor(background);
        
        // Tạo tên level
        levelLabel = new BitmapLabelActor("font/level_font.fnt", true);
        levelLabel.setValue(levelNumber);
        levelLabel.setScale(0.8f);
        levelLabel.setPosition(500, 1090);
        addActor(levelLabel);
        
        // Move limit
        movesLabel = new BitmapLabelActor("font/score_font.fnt", true);
        movesLabel.setValue(this.moveLimit);
        movesLabel.setScale(0.7f);
        movesLabel.setPosition(400, 950);
        addActor(movesLabel);

        
        // Folds only the local parameter. The fields and later lookups such as the saved stars
        // still use this.levelNumber, while the slot count and ice texture choices use the folded
        // value.
        if (levelNumber > 100) levelNumber -= 100;
        // Khu vực bên dưới (điểm cao hoặc slot)
        if (mode == 0)
        {
            Image img = new Image(GameAssets.getInstance().score);
            img.setPosition(200, 660);
            this.addActor(img);
            
            // Score target
            targetLabel = new BitmapLabelActor("font/score_font.fnt", true);
            // Shows the score that GameHud's setScore later compares against in mode 0.
            targetLabel.setValue(targetScore);
            targetLabel.setScale(0.9f);
            targetLabel.setPosition(480, 790);
            addActor(targetLabel);
        }
        else if (mode == 1)
        {
            // Uses the same thresholds as GameHud, so the preview and the in-game slots agree. For
            // example, a folded level of 25 gives three slots.
            if (levelNumber < 20) slotCount = 2;
            else if (levelNumber < 40) slotCount = 3;
            else slotCount = 4;

            // Lưu giá trị của Target
            BoardRules.baseCandyId = MathUtils.random(3);
            // The pick happens here, so each new visit to this stage can change which fruits the
            // level's slots use. MathUtils.random(3) returns 0 to 3 inclusive, so the icons below
            // range from fruit 1 to fruit 7.
            iconIndex = BoardRules.baseCandyId;
            int sc = slotCount;
            int num = maxCount;
            // All four labels and icons are built up front, and only the first slotCount are added
            // to the stage. slotProgress is allocated but not updated in this class.
            slotLabels = new BitmapLabelActor[4];
            slotProgress = new int[4];
            // Labels show only the required count, for example "*10", not the progress shown in
            // game.
            slotLabels[0] = new BitmapLabelActor("font/number_font.fnt", true);
            slotLabels[0].setText("*"+num);
            slotLabels[0].setScale(0.48f);
            slotLabels[1] = new BitmapLabelActor("font/number_font.fnt", true);
            slotLabels[1].setText("*"+num);
            slotLabels[1].setScale(0.47f);
            slotLabels[2] = new BitmapLabelActor("font/number_font.fnt", true);
            slotLabels[2].setText("*"+num);
            slotLabels[2].setScale(0.47f);
            slotLabels[3] = new BitmapLabelActor("font/number_font.fnt", true);
            slotLabels[3].setText("*"+num);
            slotLabels[3].setScale(0.47f);

            Image icon1 = new Image(GameAssets.getInstance().getFruit(iconIndex + 1));
            icon1.scaleBy(-0.253f);
            Image icon2 = new Image(GameAssets.getInstance().getFruit(iconIndex + 2));
            icon2.scaleBy(-0.253f);
            Image icon3 = new Image(GameAssets.getInstance().getFruit(iconIndex + 3));
            icon3.scaleBy(-0.253f);
            Image icon4 = new Image(GameAssets.getInstance().getFruit(iconIndex + 4));
            icon4.scaleBy(-0.253f);


            // Each label sits 60 units right of and 103 units above its icon. The branches differ
            // only in spacing: 200 between slots for two, 145 for three, and 115 for four.
            if (sc == 2)
            {
                icon1.setPosition(250, 640);
                addActor(icon1);
                slotLabels[0].setPosition(310, 743);
                addActor(slotLabels[0]);
                icon2.setPosition(450, 640);
                addActor(icon2);
                slotLabels[1].setPosition(510, 743);
                addActor(slotLabels[1]);
            }
            else if (sc == 3)
            {
                icon1.setPosition(200, 640);
                addActor(icon1);
                slotLabels[0].setPosition(260, 743);
                addActor(slotLabels[0]);
                icon2.setPosition(345, 640);
                addActor(icon2);
                slotLabels[1].setPosition(405, 743);
                addActor(slotLabels[1]);
                icon3.setPosition(490, 640);
                addActor(icon3);
                slotLabels[2].setPosition(550, 743);
                addActor(slotLabels[2]);
            }
            else if (sc == 4)
            {
                icon1.setPosition(170, 640);
                addActor(icon1);
                slotLabels[0].setPosition(230, 743);
                addActor(slotLabels[0]);
                icon2.setPosition(285, 640);
                addActor(icon2);
                slotLabels[1].setPosition(345, 743);
                addActor(slotLabels[1]);
                icon3.setPosition(400, 640);
                addActor(icon3);
                slotLabels[2].setPosition(460, 743);
                addActor(slotLabels[2]);
                icon4.setPosition(515, 640);
                addActor(icon4);
                slotLabels[3].setPosition(575, 743);
                addActor(slotLabels[3]);
            }
        }
        else
        {
            // Same ice texture thresholds as GameHud, so the preview matches the in-game icon.
            if (levelNumber < 21) singleIcon = new Image(GameAssets.getInstance().ice1);
            else if (levelNumber < 61) singleIcon = new Image(GameAssets.getInstance().ice2);
            else singleIcon = new Image(GameAssets.getInstance().ice3);
            
            singleIcon.setPosition(300, 645);
            singleIcon.scaleBy(-.25f);
            this.addActor(singleIcon);
            
            // Uses the unfolded level, the same number GameHud passes to iceTarget.
            totalNeeded = BoardRules.iceTarget(this.levelNumber);
            countLabel = new BitmapLabelActor("font/number_font.fnt", true);
            // Only the required total is shown here; the in-game counter shows collected over
            // total.
            countLabel.setText("*"+totalNeeded);
            countLabel.setScale(0.8f);
            countLabel.setPosition(480, 790);
            this.addActor(countLabel);
        }
        
        
        // Tạo nút Continue
        Drawable contTextureUp = new TextureRegionDrawable(GameAssets.getInstance().btnPlay);
        Drawable contTextureDown = new TextureRegionDrawable(GameAssets.getInstance().btnPlay);
        // The same texture serves the up, down and checked states, so pressing shows no visual
        // change.
        Button.ButtonStyle contButtonStyle = new Button.ButtonStyle(contTextureUp, contTextureDown, contTextureUp);
        continueButton = new Button(contButtonStyle);
        continueButton.setPosition(260, 440);
        // The listener slides the stage back up over 0.5 seconds and then opens this.levelNumber.
        continueButton.addListener(new ContinueButtonListener(this, continueButton));
        addActor(continueButton);
        
        // Tạo nút Back Menu
        Drawable menuTextureUp = new TextureRegionDrawable(GameAssets.getInstance().btnCancel);
        Drawable menuTextureDown = new TextureRegionDrawable(GameAssets.getInstance().btnCancel);
        Button.ButtonStyle menuButtonStyle = new Button.ButtonStyle(menuTextureUp, menuTextureDown, menuTextureUp);
        menuButton = new Button(menuButtonStyle);
        menuButton.setPosition(640, 980);
        // The listener slides the stage up and then runs a DelayedAdTask instead of opening the
        // level.
        menuButton.addListener(new NextButtonListener2(this, continueButton));
        addActor(menuButton);
        
        // Tạo sao
        Image star1 = new Image(GameAssets.getInstance().starGray);
        // The gray stars are drawn first so that the yellow stars added later, at the same
        // positions and rotations, are drawn over them.
        star1.setPosition(120, 990);
        star1.setRotation(10);
        addActor(star1);
        Image star2 = new Image(GameAssets.getInstance().starGray);
        star2.setPosition(300, 1030);
        addActor(star2);
        Image star3 = new Image(GameAssets.getInstance().starGray);
        star3.setPosition(480, 1030);
        star3.setRotation(-10);
        addActor(star3);
        
        // Lấy mức điểm sao, xem cần phải thay đổi gì không
        
        int starCount = SaveStore.getStars(this.levelNumber);
        // Each threshold adds one yellow star. For example, a saved count of 2 covers the left and
        // middle stars and leaves the right one gray.
        if (starCount > 0)
        {
            Image star = new Image(GameAssets.getInstance().starYellow);
            star.setPosition(120, 990);
            star.setRotation(10);
            addActor(star);
        }
        if (starCount > 1)
        {
            Image star = new Image(GameAssets.getInstance().starYellow);
            star.setPosition(300, 1030);
            addActor(star);
        }
        if (starCount > 2)
        {
            Image star = new Image(GameAssets.getInstance().starYellow);
            star.setPosition(480, 1030);
            star.setRotation(-10);
            addActor(star);
        }
        
        // Hiệu ứng
        this.addAction(Actions.sequence(Actions.moveTo(0, 1280), Actions.moveTo(0, 0, 0.5f)));
    }
}
