/*
 * Builds the level-complete panel: a background window, level and score labels, a leaderboard
 * button, and menu, replay and next buttons. Gray stars are always drawn. Up to three yellow stars
 * pop in one after another; the second and third need enough moves left compared with
 * BoardRules.moveLimit for the level. Each yellow star fires a burst runnable just as it starts to
 * appear. The menu, next and replay listeners read this stage's game, level and chapter fields to
 * change screens after a slide action.
 */
package app.stage;

import app.ads.promo.BoardRules;
import app.asset.GameAssets;
import app.game.FruitGame;
import app.game.screen.LevelScreen;
import app.ui.actors.BitmapLabelActor;
import app.ui.effects.TransitionActions;
import com.ads.api.api.Admeng;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.viewport.ExtendViewport;

public final class GameSuccessStage extends Stage {
	
	private final String stageName = "GameSuccessStage";
	
	FruitGame game;
	LevelScreen levelData;
	private long movesLeft;
	private long score;
	int level;
	int chapter;
	BitmapLabelActor levelLabel;
	BitmapLabelActor scoreLabel;
	Button menuButton;
	Button nextButton;
	Button replayButton;
	Button leaderboardButton;
	/**
	 * Guards showInterstitialAd so the ad call happens at most once per stage instance.
	 */
	private boolean canShowAd = true;
	
	public GameSuccessStage(FruitGame game, LevelScreen levelData, long movesLeft, long score, int level) {
		super(new ExtendViewport(800, 1280));
		this.game = game;
		this.levelData = levelData;
		this.movesLeft = movesLeft;
		this.score = score;
		this.level = level;
		// There are fifty levels per chapter, with integer division: levels 1 to 50 give chapter
		// 1, level 51 gives 2, and level 200 gives 4.
		this.chapter = (level - 1) / 50 + 1;
		
		Image image = new Image(GameAssets.getInstance().bgWindow);
		image.setPosition((800 - image.getWidth()) / 2, 1680);
		addActor(image);
		
		TextureRegionDrawable u = new TextureRegionDrawable(GameAssets.getInstance().shareToGoogle);
		TextureRegionDrawable d = new TextureRegionDrawable(GameAssets.getInstance().shareToGoogle);
		Button.ButtonStyle style = new Button.ButtonStyle(u, d, u);
		
		leaderboardButton = new Button(style);
		leaderboardButton.setPosition((800 - leaderboardButton.getWidth()) / 2, 1580);
		leaderboardButton.addListener(new LeaderboardClickListener(this, leaderboardButton));
		addActor(leaderboardButton);
		
		
		// The labels are made here but added only after the caption images, so the numbers draw on
		// top of them.
		levelLabel = new BitmapLabelActor("font/level_font.fnt", true);
		scoreLabel = new BitmapLabelActor("font/score_font.fnt", true);
		
		Image level_text = new Image(GameAssets.getInstance().targetComplete);
		level_text.setPosition(270, 2040);
		addActor(level_text);
		
		Image score_text = new Image(GameAssets.getInstance().score);
		score_text.setPosition(200, 1930);
		score_text.setScale(1.3f);
		addActor(score_text);
		
		
		
		levelLabel.setValue(this.level);
		levelLabel.setScale(1f);
		levelLabel.setPosition(505, 2070);
		addActor(levelLabel);
		
		scoreLabel.setValue(this.score);
		scoreLabel.setScale(1f);
		scoreLabel.setPosition(505, 1960);
		addActor(scoreLabel);
		
		
//		Setting menu button
		u = new TextureRegionDrawable(GameAssets.getInstance().btnMenuDown);
		d = new TextureRegionDrawable(GameAssets.getInstance().btnMenuUp);
		// The names u and d are swapped here, but passing d first still makes btnMenuUp the idle
		// drawable and btnMenuDown the pressed one. The next and replay buttons follow the same
		// pattern.
		style = new Button.ButtonStyle(d, u, d);
		
		menuButton = new Button(style);
		menuButton.setPosition(155, 1700);
		// The menu button uses ResumeButtonListener, which slides the stage and then opens the
		// chapter select screen.
		menuButton.addListener(new ResumeButtonListener(this, menuButton));
		addActor(menuButton);
		
		
//		Setting next level button
		u = new TextureRegionDrawable(GameAssets.getInstance().btnNextDown);
		d = new TextureRegionDrawable(GameAssets.getInstance().btnNextUp);
		style = new Button.ButtonStyle(d, u, d);
		
		nextButton = new Button(style);
		nextButton.setPosition(500, 1700);
		nextButton.addListener(new NextButtonListener(this, nextButton));
		addActor(nextButton);
		
		
//		Setting replay button
		u = new TextureRegionDrawable(GameAssets.getInstance().btnRetryDown);
		d = new TextureRegionDrawable(GameAssets.getInstance().btnRetryUp);
		style = new Button.ButtonStyle(d, u, d);
		
		replayButton = new Button(style);
		// This centres the button: a width of 150 puts it at x 325.
		replayButton.setPosition((800 - replayButton.getWidth()) / 2, 1700);
		replayButton.addListener(new ReplayButtonListener(this, replayButton));
		addActor(replayButton);
		
		// These gray stars are always shown. The yellow stars are added later, so they draw over
		// them.
		image = new Image(GameAssets.getInstance().starGray);
		image.setPosition(120, 2230);
		image.setRotation(10);
		addActor(image);
		
		Image image1 = new Image(GameAssets.getInstance().starGray);
		image1.setPosition(300, 2260);
		addActor(image1);
		
		Image image2 = new Image(GameAssets.getInstance().starGray);
		image2.setPosition(480, 2270);
		image2.setRotation(-10);
		addActor(image2);
		
		Image burst1 = new Image(GameAssets.getInstance().starYellow);
		burst1.setPosition( 100, 2245);
		// The star starts at scale 0 and is made transparent by the sequence below. The centred
		// origin makes it grow from its middle.
		burst1.setScale(0);
		burst1.setOrigin(burst1.getWidth() / 2, burst1.getHeight() / 2);
		burst1.setRotation(10);
		addActor(burst1);
		
		// Alpha 0 hides the star and the delay staggers it. Then the burst runs, the star fades in
		// while growing to 1.1 over 0.35 s, and it settles to 1 over 0.15 s, finishing 1 s after
		// the actions start.
		burst1.addAction(Actions.sequence(

				Actions.alpha(0),
				Actions.delay(0.5f),
				Actions.run(new StarBurstAt100(this)),
				Actions.parallel(

						Actions.alpha(1, 0.35f),
						Actions.scaleTo(1.1f, 1.1f, 0.35f)

				),
				Actions.scaleTo(1, 1, 0.15f)

		));
		
		
		// Second star only when the moves left go over 10% of the level's moves. For 20 moves, more
		// than 2 must be left.
		if (this.movesLeft > BoardRules.moveLimit(level) * 0.1){
			
			Image burst2 = new Image(GameAssets.getInstance().starYellow);
			burst2.setPosition( 300, 2260);
			burst2.setScale(0);
			burst2.setOrigin(burst2.getWidth() / 2, burst2.getHeight() / 2);
			addActor(burst2);
			
			burst2.addAction(Actions.sequence(
					
					Actions.alpha(0),
					Actions.delay(1f),
					Actions.run(new StarBurstAt300(this)),
					Actions.parallel(
							
							Actions.alpha(1, 0.35f),
							Actions.scaleTo(1.1f, 1.1f, 0.35f)
							
							),
					Actions.scaleTo(1, 1, 0.15f)
					
					));
			
		}
		
		// Third star only when the moves left go over 30% of the level's moves. It shows later, at
		// 1.5 seconds.
		if (this.movesLeft > BoardRules.moveLimit(level) * 0.3){
			
			Image burst3 = new Image(GameAssets.getInstance().starYellow);
			burst3.setPosition( 495, 2245);
			burst3.setRotation(-10);
			burst3.setOrigin(burst3.getWidth() / 2, burst3.getHeight() / 2);
			burst3.setScale(0);
			addActor(burst3);
			
			burst3.addAction(Actions.sequence(
					
					Actions.alpha(0),
					Actions.delay(1.5f),
					Actions.run(new StarBurstAt480(this)),
					Actions.parallel(
							
							Actions.alpha(1, 0.35f),
							Actions.scaleTo(1.1f, 1.1f, 0.35f)
							
							),
					Actions.scaleTo(1, 1, 0.15f)
					
					));
			
		}
		
		// On level 200 the next button is hidden, and the menu and replay buttons move right by 95
		// and 100 units.
		if (level == 200){
			nextButton.setVisible(false);
			menuButton.setPosition(250, 1700);
			replayButton.setPosition((800 - replayButton.getWidth()) / 2 + 100, 1700);
		}
		
		// Stage.addAction puts this on the root, so every actor above moves together.
		addAction(TransitionActions.slideOutAction(0, -50));
	}
	
	/**
	 * Calls Admeng.showAdmobI on the first call only. After that canShowAd stays false for this
	 * stage's life.
	 */
	public void showInterstitialAd(){
		
		if (canShowAd){
			
			Admeng.showAdmobI();
			canShowAd = false;
		}
		
	}

}
