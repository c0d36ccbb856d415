/*
 * Main menu. show builds an 800x1280 background stage and a button stage with play, sound,
 * achievements, Google and rate buttons, each wired to its own click listener. render draws the
 * background, then the buttons, every frame. Input goes through a multiplexer with the button
 * stage ahead of the screen, so actor listeners see touches first and the screen's keyDown still
 * sees the back key. The mode decides what a back press does and whether the extra stages draw.
 */
package app.game.screen;

import app.ads.promo.AdFlags;
import app.asset.GameAssets;
import app.game.FruitGame;
import app.stage.SplashStage;
import com.ads.api.api.Admeng;
import com.ads.api.gamecenter.GameHelper;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.viewport.ExtendViewport;
import com.badlogic.gdx.utils.viewport.StretchViewport;

public final class MenuScreen extends BaseScreen implements InputProcessor, Screen 
{

	private Stage buttonStage;	
	private Stage backgroundStage; 
	private Stage helpStage;
	private Stage extraStage;
	private Stage panelStage;
	Image playImage;
	public final int MODE_MENU = 2;//主菜单模式
	public final int MODE_EXIT = 1;//对话框模式

	public int mode = MODE_MENU;

	public MenuScreen(FruitGame game) 
	{
		super(game);
	}	

	/**
	 * Switches input routing for a mode. Each case that changes the mode installs a fresh
	 * multiplexer with the stage processors first and this screen last, so stage actors get events
	 * before the screen's key handling.
	 */
	private void setMode(int mode)
	{
		switch (mode) 
		{
		case MODE_MENU:
			this.mode = mode;
			InputMultiplexer multiplexer = new InputMultiplexer();
			multiplexer.addProcessor(this.buttonStage);
			multiplexer.addProcessor(this);
			Gdx.input.setInputProcessor(multiplexer);
			break;
		// Exit mode only asks the ad SDK to show its exit prompt; mode and the input processor
		// stay as they were.
		case MODE_EXIT:
			Admeng.showImaginecnExit();
			break;
		case 3:
			this.mode = mode;
			multiplexer = new InputMultiplexer();
			multiplexer.addProcessor(this.helpStage);
			multiplexer.addProcessor(this.panelStage);
			multiplexer.addProcessor(this);
			Gdx.input.setInputProcessor(multiplexer);
			break;
		}

	}
	/**
	 * Null-safe because helpStage and panelStage are never assigned in this class, and extraStage
	 * is assigned only in show.
	 */
	private static void disposeStage(Stage stage) 
	{
		if (stage != null)
			stage.dispose();
	}

	/**
	 * Same null guard as disposeStage, so any unset stage is simply skipped each frame.
	 */
	private static void renderStage(Stage stage, float time)
	{
		if (stage != null) 
		{
			stage.act(time);
			stage.draw();
		}
	}

	@Override
	public final void dispose() 
	{	
		disposeStage(this.buttonStage);
		disposeStage(this.backgroundStage);
		disposeStage(this.helpStage);
		disposeStage(this.extraStage);
		disposeStage(this.panelStage);
	}

	@Override
	public final boolean keyDown(int keyCode) 
	{
		// Back from the menu asks for the exit prompt; returning false never consumes the key.
		if (keyCode == Keys.BACK) 
		{
			if (this.mode == MODE_MENU) 
				setMode(MODE_EXIT);
			else 
			{
				if (mode == MODE_EXIT)
					ScreenNavigator.openMenu(this.game);

			}
		}
		return false;
	}

	@Override
	public final boolean keyTyped(char chr) 
	{
		return false;
	}

	@Override
	public final boolean keyUp(int keyCode) 
	{
		return false;
	}

	@Override
	public final boolean mouseMoved(int screenX, int screenY) 
	{
		return false;
	}
	@Override
	public final boolean scrolled(float amountX, float amountY)
	{
		return false;
	}

	@Override
	public final boolean touchDown(int screenX, int screenY, int pointer, int button) 
	{
		return false;
	}



	@Override
	public final boolean touchDragged(int screenX, int screenY, int pointer) 
	{
		return false;
	}

	@Override
	public final boolean touchUp(int screenX, int screenY, int pointer, int button) 
	{
		return false;
	}

	@Override
	public final void hide() 
	{
		
	}

	@Override
	public final void pause() 
	{
		
	}

	@Override
	public final void render(float delta) 
	{		
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		renderStage(this.backgroundStage, delta);
		renderStage(this.buttonStage, delta);

		// Mode 3 layers the extra and panel stages over the buttons, and renderStage skips
		// whichever of them is null.
		if (this.mode == 3) 
		{
			renderStage(this.extraStage, delta);
			renderStage(this.panelStage, delta);
		}
	}

	@Override
	public final void resize(int width, int height) 
	{		
	}

	@Override
	public final void resume()
	{

	}

	@Override
	public final void show()
	{		
		Gdx.input.setCatchBackKey(true);

		backgroundStage = new Stage(new StretchViewport(800.0f, 1280.0f));
		// Only the button stage keeps its aspect ratio, because its viewport extends. The
		// background stage stretches to fill the screen.
		buttonStage = new Stage(new ExtendViewport(800.0f, 1280.0f));		
		extraStage = new SplashStage();
		Image backgroundImage = new Image(GameAssets.getInstance().bgMenu);		
		backgroundImage.setPosition(0, 0);
		backgroundStage.addActor(backgroundImage);

		playImage = new Image(GameAssets.getInstance().btnStart);
		// Centers the button on the 800-unit width and shifts it 15 units right; a 300-wide image
		// gives x = (800 - 300) / 2 + 15 = 265.
		playImage.setPosition((800.0f - playImage.getWidth()) / 2.0f + 15, 550);
		playImage.addListener(new PlayListener(this, playImage));
		buttonStage.addActor(playImage);
		
		final TextureRegionDrawable soundOnRegion = new TextureRegionDrawable(GameAssets.getInstance().btnSoundOn);
		TextureRegionDrawable soundOffRegion = new TextureRegionDrawable(GameAssets.getInstance().btnSoundOff);
		// The initial icon follows AdFlags.musicEnabled, the same flag that SoundToggleListener
		// flips.
		final Image soundImage = new Image(AdFlags.musicEnabled ? soundOnRegion : soundOffRegion);
		soundImage.setPosition(120, 192);
		buttonStage.addActor(soundImage);
		// The same Image is passed both as the listener's actor and as the image whose drawable it
		// swaps.
		soundImage.addListener(new SoundToggleListener(this, soundImage, soundImage, soundOnRegion, soundOffRegion));
		
		
		final Image googleBtnImage = new Image(GameAssets.getInstance().btnGoogle);
		final Image achievementBtnImage = new Image(GameAssets.getInstance().btnAchievements);
		achievementBtnImage.setPosition(280, 192);
		buttonStage.addActor(achievementBtnImage);
		// On success, the achievements button's sign-in listener swaps the Google button's image,
		// not its own.
		achievementBtnImage.addListener(new SignInListener(this, achievementBtnImage, googleBtnImage));
		googleBtnImage.setPosition(440, 192);
		buttonStage.addActor(googleBtnImage);
		googleBtnImage.addListener(new LeaderboardListener(this, googleBtnImage, googleBtnImage));
		
		// When already signed in, the Google button starts with the signed-in icon; otherwise a
		// sign-in callback sets that icon after a success.
		if (GameHelper.isSignIn())
			googleBtnImage.setDrawable(new TextureRegionDrawable(GameAssets.getInstance().btnGoogleLogin));
		
		Image rateImage = new Image(GameAssets.getInstance().btnRate);
		rateImage.setPosition(600, 192);
		buttonStage.addActor(rateImage);
		rateImage.addListener(new RateListener(this, rateImage));
		
		
		// setMode(MODE_MENU) installs its own multiplexer with the same order, and the line after
		// it replaces that with this one, so either way the button stage comes first and the
		// screen second.
		InputMultiplexer multiplexer = new InputMultiplexer();
		multiplexer.addProcessor(this.buttonStage);
		multiplexer.addProcessor(this);
		this.setMode(MODE_MENU);
		Gdx.input.setInputProcessor(multiplexer);
	}
}
