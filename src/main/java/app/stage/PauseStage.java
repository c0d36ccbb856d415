/*
 * Holds a single pause button whose listener changes the state of the level screen.
 */
package app.stage;

import app.asset.GameAssets;
import app.game.FruitGame;
import app.game.screen.LevelScreen;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.viewport.ExtendViewport;

/**
 * Pause stage class :
 * Contains the pause button
 */

public final class PauseStage extends Stage{
	
	private FruitGame game;
	
	LevelScreen levelData;
	Button pauseButton;
	
	public PauseStage(FruitGame game, LevelScreen levelData){
		super(new ExtendViewport(800, 1280));
		this.game = game;
		
		this.levelData = levelData;

		TextureRegionDrawable up = new TextureRegionDrawable(GameAssets.getInstance().pauseIcon);
		TextureRegionDrawable down = new TextureRegionDrawable(GameAssets.getInstance().pauseIcon);
		Button.ButtonStyle buttonStyle = new Button.ButtonStyle(up, down, up);
		
		pauseButton = new Button(buttonStyle);
		// The button sits 12 units in from the right of an assumed 800-unit width and 50 below the
		// top. Its y uses the stage height, which is the viewport's world height and can exceed
		// 1280. A 100-unit button on a 1280 world lands at 688, 1130.
		pauseButton.setPosition(800 - pauseButton.getWidth() - 12, getHeight() - pauseButton.getHeight() - 50);
		pauseButton.addListener(new PauseButtonListener(this, pauseButton));
		addActor(pauseButton);

		
	}

}
