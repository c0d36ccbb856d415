/*
 * Builds the in-game overlay on an 800x1280 virtual area, with a header, a footer, and labels for
 * moves left, level and score. It then adds one goal panel chosen by mode: a score target for 0,
 * two to four fruit slots with counters and check marks for 1, and a single ice counter otherwise.
 * After construction, game code pushes progress through setScore, matchSlot, collect and setMoves,
 * and each of these redraws its label. When the goal of the running mode is met, they raise the
 * shared BoardRules.goalReached flag. Slot mode reads the BoardRules.baseCandyId that
 * LevelResultStage picks before the level opens, and it writes BoardRules.matchLength for other
 * code to read.
 */
package app.stage;

import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import app.ui.actors.BitmapLabelActor;
import app.asset.GameAssets;
import app.ads.promo.BoardRules;
import app.game.FruitGame;
import app.game.screen.LevelScreen;
import com.badlogic.gdx.utils.viewport.ExtendViewport;

/**
 * HUD (Header và Footer) cho ingame, hiển thị các thông tin như Time, Score, Target, etc.
 */
public final class GameHud extends Stage
{
    // Game-related
    private FruitGame gameContext;
    private LevelScreen screenNavigator;

    // Game-level
    int maxCount, slotCount, iconBase, level = 1, collected, totalNeeded;
    /**
     * The constructor overwrites the defaults of level and moves. score starts at 0 and changes
     * only through setScore.
     */
    long moves = 20, score = 0, targetScore;

    // Score-related
    BitmapLabelActor movesLabel, scoreLabel, levelLabel, countLabel, targetLabel, slotLabels[];

    // Layout-related
    Image headerImage, footerImage, slotIcons[], singleIcon, checkMarks[];
    /**
     * Holds the per-slot match counts. In mode 1 it always has four entries, whatever slotCount
     * is, and the entries past slotCount stay 0. In other modes it stays null.
     */
    private int slotProgress[];
    
    /**
     * The mode argument picks the goal panel (0, 1 or anything else). The level argument may be
     * above 100, and the layout choices below fold it back into the 1 to 100 range.
     */
    public GameHud(FruitGame gameContext, LevelScreen screenNavigator, int level, long targetScore, long moves, int mode)
    {
        // Every position in this class is in the 800x1280 virtual units of this viewport.
        // Positions derived from getHeight() are read once here, so they are not recomputed later.
        super(new ExtendViewport(800, 1280));

        this.gameContext = gameContext;
        this.screenNavigator = screenNavigator;
        this.level = level;
        this.moves = moves;
        this.targetScore = targetScore;
        // This is the count each fruit slot must reach. It is looked up for the level exactly as
        // passed in, before any folding above 100.
        this.maxCount = BoardRules.fruitTarget(level);
        
        // Tạo các label hiển thị thông tin
        movesLabel = new BitmapLabelActor("font/number_font.fnt", true);
        scoreLabel = new BitmapLabelActor("font/score_font.fnt", true);
        levelLabel = new BitmapLabelActor("font/score_font.fnt", true);

        headerImage = new Image(GameAssets.getInstance().moveIcon);
        // The net y is getHeight() minus the header height minus 5, so the header's top edge sits
        // 5 units below the top of the stage.
        headerImage.setPosition(50, getHeight() - headerImage.getHeight() - 20 + 15);
        this.addActor(headerImage);
        

        footerImage = new Image(GameAssets.getInstance().levelScore);
        // This uses the constant 1280 instead of getHeight(), placing the footer's top edge at
        // 1280 minus the header height plus 15.
        footerImage.setPosition(80, 1280 - headerImage.getHeight() + 15 - footerImage.getHeight());
        this.addActor(footerImage);

        // Moves left
        movesLabel.setValue(this.moves);
        // The moves label is placed relative to the header height, so swapping the header texture
        // for one of a different height moves the label with it.
        movesLabel.setPosition(133, getHeight() - headerImage.getHeight() + 155 + 15);
        movesLabel.setScale(0.8f);
        this.addActor(movesLabel);

        // Level
        levelLabel.setValue(this.level);
        levelLabel.setPosition(195, 1160);
        levelLabel.setScale(0.65f);
        this.addActor(levelLabel);

        // Score
        scoreLabel.setValue(score);
        scoreLabel.setPosition(480, 1162);
        scoreLabel.setScale(0.65f);
        this.addActor(scoreLabel);

        // Thiết lập giao diện tùy theo mode (0: điểm, 1: slot, còn lại: băng)
        if (level > 100) level -= 100;
        // Mode 0 shows a fixed target icon and the target score; progress toward it is checked in
        // setScore.
        if (mode == 0)
        {
            Image image = new Image(GameAssets.getInstance().targetFont);
            image.setPosition(300, getHeight() - 90);
            this.addActor(image);
            targetLabel = new BitmapLabelActor("font/number_font.fnt", true);
            targetLabel.setValue(this.targetScore);
            targetLabel.setScale(0.9f);
            targetLabel.setPosition(360, getHeight() - 20);
            this.addActor(targetLabel);
        }
        else if (mode == 1)
        {
            // Example: a folded level of 35 fails the first test and passes the second, so it gets
            // three slots; level 19 gets two and level 40 gets four.
            if (level < 20) slotCount = 2;
            else if (level < 40) slotCount = 3;
            else slotCount = 4;

            // Lưu giá trị của Target
            iconBase = BoardRules.baseCandyId;
            // The slot count is published in a shared static so that code outside this class sees
            // it for the level being played.
            BoardRules.matchLength = slotCount;
            int sc = slotCount;
            int num = maxCount;
            // All four arrays are sized for the largest layout. Only the first slotCount entries
            // get actors, and the rest stay null.
            slotLabels = new BitmapLabelActor[4];
            slotProgress = new int[4];
            checkMarks = new Image[4];
            slotIcons = new Image[4];
            // The three branches build the same kinds of actors and differ only in x positions and
            // label scale. Spacing tightens as slots are added, for example label x steps of 175
            // for two slots, 120 for three, and about 93 for four.
            if (sc == 2)
            {
                slotLabels[0] = new BitmapLabelActor("font/number_font.fnt", true);

                slotLabels[0].setScale(0.48f);
                slotLabels[0].setText(slotProgress[0] + "/" + num);
                slotLabels[0].setPosition(310, getHeight() - 45);
                addActor(slotLabels[0]);

                slotLabels[1] = new BitmapLabelActor("font/number_font.fnt", true);

                slotLabels[1].setScale(0.48f);
                slotLabels[1].setText(slotProgress[1] + "/" + num);
                slotLabels[1].setPosition(485, getHeight() - 45);
                addActor(slotLabels[1]);
                
                // The icon drawn for slot i is the fruit iconBase + i + 1. With iconBase 2, for
                // example, the slots show fruits 3 and 4.
                slotIcons[0] = new Image(GameAssets.getInstance().getFruit(iconBase + 1));
                slotIcons[0].setPosition(250, getHeight() - 145);
                // scaleBy adds to the current scale of 1, leaving the icon at 0.75 of its texture
                // size.
                slotIcons[0].scaleBy(-0.25f);
                addActor(slotIcons[0]);

                slotIcons[1] = new Image(GameAssets.getInstance().getFruit(iconBase + 2));
                slotIcons[1].setPosition(420, getHeight() - 145);
                slotIcons[1].scaleBy(-0.25f);
                addActor(slotIcons[1]);

                checkMarks[0] = new Image(GameAssets.getInstance().checkMark);
                checkMarks[0].setPosition(292, getHeight() - 130);
                addActor(checkMarks[0]);

                checkMarks[1] = new Image(GameAssets.getInstance().checkMark);
                checkMarks[1].setPosition(455, getHeight() - 130);
                addActor(checkMarks[1]);

                // Check marks start hidden. matchSlot shows each one once its slot count reaches
                // maxCount.
                checkMarks[0].setVisible(false);
                checkMarks[1].setVisible(false);
            }
            else if (sc == 3)
            {
                slotLabels[0] = new BitmapLabelActor("font/number_font.fnt", true);

                slotLabels[0].setScale(0.48f);
                slotLabels[0].setText(slotProgress[0] + "/" + num);
                slotLabels[0].setPosition(270, getHeight() - 45);
                addActor(slotLabels[0]);

                slotLabels[1] = new BitmapLabelActor("font/number_font.fnt", true);

                slotLabels[1].setScale(0.48f);
                slotLabels[1].setText(slotProgress[1] + "/" + num);
                slotLabels[1].setPosition(390, getHeight() - 45);
                addActor(slotLabels[1]);

                slotLabels[2] = new BitmapLabelActor("font/number_font.fnt", true);

                slotLabels[2].setScale(0.48f);
                slotLabels[2].setText(slotProgress[2] + "/" + num);
                slotLabels[2].setPosition(510, getHeight() - 45);
                addActor(slotLabels[2]);

                slotIcons[0] = new Image(GameAssets.getInstance().getFruit(iconBase + 1));
                slotIcons[0].setPosition(210, getHeight() - 145);
                slotIcons[0].scaleBy(-0.25f);
                addActor(slotIcons[0]);

                slotIcons[1] = new Image(GameAssets.getInstance().getFruit(iconBase + 2));
                slotIcons[1].setPosition(330, getHeight() - 145);
                slotIcons[1].scaleBy(-0.25f);
                addActor(slotIcons[1]);

                slotIcons[2] = new Image(GameAssets.getInstance().getFruit(iconBase + 3));
                slotIcons[2].setPosition(450, getHeight() - 145);
                slotIcons[2].scaleBy(-0.25f);
                addActor(slotIcons[2]);

                checkMarks[0] = new Image(GameAssets.getInstance().checkMark);
                checkMarks[0].setPosition(250, getHeight() - 130);
                addActor(checkMarks[0]);

                checkMarks[1] = new Image(GameAssets.getInstance().checkMark);
                checkMarks[1].setPosition(373, getHeight() - 130);
                addActor(checkMarks[1]);

                checkMarks[2] = new Image(GameAssets.getInstance().checkMark);
                checkMarks[2].setPosition(490, getHeight() - 130);
                addActor(checkMarks[2]);

                checkMarks[0].setVisible(false);
                checkMarks[1].setVisible(false);
                checkMarks[2].setVisible(false);
            }
            else if (sc == 4)
            {
                slotLabels[0] = new BitmapLabelActor("font/number_font.fnt", true);

                slotLabels[0].setScale(0.46f);
                slotLabels[0].setText(slotProgress[0] + "/" + num);
                slotLabels[0].setPosition(255, getHeight() - 50);
                addActor(slotLabels[0]);

                slotLabels[1] = new BitmapLabelActor("font/number_font.fnt", true);

                slotLabels[1].setScale(0.46f);
                slotLabels[1].setText(slotProgress[1] + "/" + num);
                slotLabels[1].setPosition(348, getHeight() - 50);
                addActor(slotLabels[1]);

                slotLabels[2] = new BitmapLabelActor("font/number_font.fnt", true);

                slotLabels[2].setScale(0.46f);
                slotLabels[2].setText(slotProgress[2] + "/" + num);
                slotLabels[2].setPosition(442, getHeight() - 50);
                addActor(slotLabels[2]);

                slotLabels[3] = new BitmapLabelActor("font/number_font.fnt", true);

                slotLabels[3].setScale(0.46f);
                slotLabels[3].setText(slotProgress[3] + "/" + num);
                slotLabels[3].setPosition(535, getHeight() - 50);
                addActor(slotLabels[3]);

                slotIcons[0] = new Image(GameAssets.getInstance().getFruit(iconBase + 1));
                slotIcons[0].setPosition(200, getHeight() - 145);
                slotIcons[0].scaleBy(-0.25f);
                addActor(slotIcons[0]);

                slotIcons[1] = new Image(GameAssets.getInstance().getFruit(iconBase + 2));
                slotIcons[1].setPosition(290, getHeight() - 145);
                slotIcons[1].scaleBy(-0.25f);
                addActor(slotIcons[1]);

                slotIcons[2] = new Image(GameAssets.getInstance().getFruit(iconBase + 3));
                slotIcons[2].setPosition(380, getHeight() - 145);
                slotIcons[2].scaleBy(-0.25f);
                addActor(slotIcons[2]);

                slotIcons[3] = new Image(GameAssets.getInstance().getFruit(iconBase + 4));
                slotIcons[3].setPosition(470, getHeight() - 145);
                slotIcons[3].scaleBy(-0.25f);
                addActor(slotIcons[3]);

                checkMarks[0] = new Image(GameAssets.getInstance().checkMark);
                checkMarks[0].setPosition(235, getHeight() - 130);
                addActor(checkMarks[0]);

                checkMarks[1] = new Image(GameAssets.getInstance().checkMark);
                checkMarks[1].setPosition(327, getHeight() - 130);
                addActor(checkMarks[1]);

                checkMarks[2] = new Image(GameAssets.getInstance().checkMark);
                checkMarks[2].setPosition(423, getHeight() - 130);
                addActor(checkMarks[2]);

                checkMarks[3] = new Image(GameAssets.getInstance().checkMark);
                checkMarks[3].setPosition(508, getHeight() - 130);
                addActor(checkMarks[3]);

                checkMarks[0].setVisible(false);
                checkMarks[1].setVisible(false);
                checkMarks[2].setVisible(false);
                checkMarks[3].setVisible(false);
            }
        }
        else
        {
            // The ice texture follows the folded level: below 21 uses ice1, 21 to 60 uses ice2,
            // and 61 or more uses ice3.
            if (level < 21) singleIcon = new Image(GameAssets.getInstance().ice1);
            else if (level < 61) singleIcon = new Image(GameAssets.getInstance().ice2);
            else singleIcon = new Image(GameAssets.getInstance().ice3);
            
            singleIcon.setPosition(260, getHeight() - 140);
            singleIcon.scaleBy(-.25f);
            this.addActor(singleIcon);
            
            // Unlike the icon choice above, the ice target uses this.level, the level as passed
            // before folding.
            totalNeeded = BoardRules.iceTarget(this.level);
            countLabel = new BitmapLabelActor("font/number_font.fnt", true);
            countLabel.setText(collected + "/" + totalNeeded);
            countLabel.setScale(0.8f);
            // The counter is placed at the stage's full height, so its position is its top edge.
            countLabel.setPosition(450, getHeight());
            this.addActor(countLabel);
        }
    }
    
    /**
     * Returns the last value given to setScore, or 0 if setScore was never called.
     */
    public final long getScore()
    {
        return score;
    }
    
    public final void collect(int id)
    {
        // Only the non-0, non-1 mode creates countLabel, so this method belongs to that mode. The
        // id argument is not read, and every call counts as one more collected item.
        collected++;
        
        countLabel.setText(collected + "/" + totalNeeded);
        // Reaching the needed count ends the level through the shared goalReached flag.
        if (collected >= totalNeeded) BoardRules.goalReached = true;
    }

    /**
     * Valid only in mode 1. Ids outside the active slots change nothing, and count is not used.
     */
    public final void matchSlot(int fruitId, int count)
    {
        // Each id matches at most one slot, and the count goes up by exactly one per call. With
        // iconBase 1, for example, an id of 2 raises slotProgress[1].
        if (fruitId == iconBase)
        {
            slotProgress[0]++;
            slotLabels[0].setText(slotProgress[0]+"/"+maxCount);
        }
        else if (fruitId == iconBase + 1)
        {
            slotProgress[1]++;
            slotLabels[1].setText(slotProgress[1]+"/"+maxCount);
        }
        // The slotCount guards keep ids that belong to slots 3 and 4 from counting when those
        // slots are not on screen.
        if (slotCount >= 3 && fruitId == iconBase + 2)
        {
            slotProgress[2]++;
            slotLabels[2].setText(slotProgress[2]+"/"+maxCount);
        }
        if (slotCount >= 4 && fruitId == iconBase + 3)
        {
            slotProgress[3]++;
            slotLabels[3].setText(slotProgress[3]+"/"+maxCount);
        }
        // The goal needs every active slot at or past maxCount. With maxCount 10 and two slots at
        // 10 and 9, the goal is not met until one more match lands in the second slot.
        if (slotCount == 2 && slotProgress[0] >= maxCount && slotProgress[1] >= maxCount)
        {
            BoardRules.goalReached = true;
        }
        if (slotCount == 3 && slotProgress[0] >= maxCount && slotProgress[1] >= maxCount && slotProgress[2] >= maxCount)
        {
            BoardRules.goalReached = true;
        }
        if (slotCount == 4 && slotProgress[0] >= maxCount && slotProgress[1] >= maxCount && slotProgress[2] >= maxCount && slotProgress[3] >= maxCount)
        {
            BoardRules.goalReached = true;
        }
        // A slot's check mark appears as soon as that slot alone reaches maxCount, even while
        // other slots are short.
        if (slotProgress[0] >= maxCount) checkMarks[0].setVisible(true);
        if (slotProgress[1] >= maxCount) checkMarks[1].setVisible(true);
        if (slotProgress[2] >= maxCount) checkMarks[2].setVisible(true);
        if (slotProgress[3] >= maxCount) checkMarks[3].setVisible(true);
    }
    
    /**
     * Replaces the score rather than adding to it, so callers pass the running total.
     */
    public final void setScore(long score)
    {
        this.score = score;
        scoreLabel.setValue(this.score);
        // The goal is raised only while BoardRules.mode is 0. For example, a target of 5000 and a
        // new total of 5200 sets goalReached, and later calls leave it true.
        if (this.score >= targetScore && BoardRules.mode == 0)
        {
            BoardRules.goalReached = true;
        }
    }
    
    /**
     * Valid only in mode 1 with an index below slotCount; otherwise slotIcons or its entry is
     * null.
     */
    public final float getSlotX(int index) {
        return slotIcons[index].getX();
    }
    
    /**
     * Only the label changes, and the moves field keeps the value given to the constructor.
     */
    public final void setMoves(long moves)
    {
        this.movesLabel.setValue(moves);
    }

    /**
     * Returns the slot icon's y plus 20. Like getSlotX, it needs mode 1 and an index below
     * slotCount.
     */
    public final float getSlotY(int index) {
        return slotIcons[index].getY()+20;
    }
}
