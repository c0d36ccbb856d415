/*
 * Builds one of three end-of-level button layouts, chosen by the variant passed to the
 * constructor. Every layout gets a menu button from addMenuButton, placed by the same variant
 * number, plus one or two more buttons. Each button gets its own listener that receives this
 * stage, and a TransitionActions.slideOutAction built from its start position. The game, level
 * screen, level and variant sit in package-private fields, so classes in this package that are
 * handed the stage can read them.
 */
package app.stage;

import app.asset.GameAssets;
import app.game.FruitGame;
import app.game.screen.LevelScreen;
import app.ui.effects.TransitionActions;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.viewport.ExtendViewport;

public final class ContinueStage extends Stage{
	
	FruitGame game;
	LevelScreen levelData;
	
	/**
	 * Values 1, 2 and 3 each build their own buttons. Any other value matches no case and adds no
	 * actor, which leaves an empty stage.
	 */
	int variant;
	int level;
	
	Button menuButton;
	
	/**
	 * Each of these is set only by its own variant and stays null otherwise: next and replay by 1,
	 * watchAdButton by 2, skipButton by 3.
	 */
	Button nextButton;
	Button replayButton;
	
	Button watchAdButton;
	
	Button skipButton;
	
	

	public ContinueStage(FruitGame game, LevelScreen levelData, int level, int variant){
		// The extending viewport keeps the aspect ratio, so all positions below are in this 800x1280
		// space.
		super(new ExtendViewport(800, 1280));
		
		this.game = game;
		this.levelData = levelData;
		
		this.level = level;
		this.variant = variant;
		
//		The variant selects which buttons are shown next to the menu button
		
		switch (this.variant){
			
			case 1: {
				addMenuButton(1);
				
				TextureRegionDrawable up = new TextureRegionDrawable(GameAssets.getInstance().btnResumeUp);
				TextureRegionDrawable down = new TextureRegionDrawable(GameAssets.getInstance().btnResumeDown);
				// The checked drawable is the up texture, so a checked button looks the same as an
				// idle one.
				Button.ButtonStyle buttonStyle = new Button.ButtonStyle(up, down, up);
				
				nextButton = new Button(buttonStyle);
				// This centres the button horizontally: a button 200 wide gets x = (800 - 200) / 2
				// = 300. Every start height on this stage (1780, 1830, 1850) lies above the 1280
				// minimum world height.
				nextButton.setPosition((800 - nextButton.getWidth()) / 2, 1780);
				// The slide action reads getX and getY at this point, so setPosition must run
				// first.
				nextButton.addAction(TransitionActions.slideOutAction(nextButton.getX(), nextButton.getY()));
				nextButton.addListener(new SlideAllListener(this, nextButton));
				addActor(nextButton);
				
				
				up = new TextureRegionDrawable(GameAssets.getInstance().btnRetryUp);
				down = new TextureRegionDrawable(GameAssets.getInstance().btnRetryDown);
				buttonStyle = new Button.ButtonStyle(up, down, up);
				
				replayButton = new Button(buttonStyle);
				replayButton.setPosition(520, 1780);
				replayButton.addAction(TransitionActions.slideOutAction(replayButton.getX(), replayButton.getY()));
				replayButton.addListener(new QuadSlideListener(this, replayButton));
				addActor(replayButton);
				
				break;
				
			}
			
			case 2: {
				addMenuButton(2);
				
				
				TextureRegionDrawable up = new TextureRegionDrawable(GameAssets.getInstance().btnNextUp);
				TextureRegionDrawable down = new TextureRegionDrawable(GameAssets.getInstance().btnNextDown);
				Button.ButtonStyle buttonStyle = new Button.ButtonStyle(up, down, up);
				
				// Variant 2 shows this single button with the next textures, at the same height as
				// its menu button (1830).
				watchAdButton = new Button(buttonStyle);
				watchAdButton.setPosition(450, 1830);
				watchAdButton.addAction(TransitionActions.slideOutAction(watchAdButton.getX(), watchAdButton.getY()));
				watchAdButton.addListener(new PairSlideListener(this, watchAdButton));
				addActor(watchAdButton);
				
				break;
				
			}
			
			case 3 : {
				addMenuButton(3);
				
				TextureRegionDrawable up = new TextureRegionDrawable(GameAssets.getInstance().btnRetryUp);
				TextureRegionDrawable down = new TextureRegionDrawable(GameAssets.getInstance().btnRetryDown);
				Button.ButtonStyle buttonStyle = new Button.ButtonStyle(up, down, up);
				
				skipButton = new Button(buttonStyle);
				skipButton.setPosition(455, 1850);
				skipButton.addAction(TransitionActions.slideOutAction(skipButton.getX(), skipButton.getY()));
				skipButton.addListener(new SingleSlideListener(this, skipButton));
				addActor(skipButton);
				
				break;
				
			}
			
		}
		
		
	}
	
//	Method for putting menu button on its continue stages
	private void addMenuButton(int index){
			
		TextureRegionDrawable up = new TextureRegionDrawable(GameAssets.getInstance().btnMenuUp);
		TextureRegionDrawable down = new TextureRegionDrawable(GameAssets.getInstance().btnMenuDown);
		Button.ButtonStyle buttonStyle = new Button.ButtonStyle(up, down, up);
		
		menuButton = new Button(buttonStyle);
		// Each index gives the height its variant uses in the constructor (1780, 1830, 1850), so
		// the row lines up. An index outside 1 to 3 still adds the button, but at the default
		// position 0,0.
		if (index == 1){
			menuButton.setPosition(100, 1780);
		} else if (index == 2) {
			menuButton.setPosition(200, 1830);
		} else if (index == 3){
			menuButton.setPosition(150, 1850);
		}
		menuButton.addAction(TransitionActions.slideOutAction(menuButton.getX(), menuButton.getY()));
		menuButton.addListener(new MenuSlideListener(this, menuButton, index));
		addActor(menuButton);
	}
	
}
