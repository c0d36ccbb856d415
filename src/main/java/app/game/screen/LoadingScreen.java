/*
 * Splash screen shown while GameAssets loads. show builds two 800x1280 stretched stages and a
 * centered loading image, and render draws them every frame while polling the loader. When loading
 * reports done, render loads texture regions and schedules ShowAdTask once; after one second that
 * task shows ads and opens the menu. All input callbacks return false, so no event is consumed.
 */
package app.game.screen;

import app.game.FruitGame;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Timer;
import app.asset.GameAssets;
import com.badlogic.gdx.utils.viewport.StretchViewport;

public final class LoadingScreen extends BaseScreen implements InputProcessor, Screen {
	private Stage loadingStage;
	private Stage overlayStage;
	private Texture loadingTexture;
	private Timer.Task showAdTask = null;
	/**
	 * Guards render so the region load and the timer schedule happen once, even though the asset
	 * poll keeps running on every later frame.
	 */
	private boolean started = false;
	private int delaySeconds = 1;

	public LoadingScreen(FruitGame game) {
		super(game);
		this.showAdTask = new ShowAdTask(this);
	}

	@Override
	public final void dispose() 
	{	
		// Expects show to have run first, since all three fields are only assigned there.
		this.overlayStage.dispose();
		this.loadingStage.dispose();
		this.loadingTexture.dispose();
		
	}

	@Override
	public final boolean keyDown(int keycode) 
	{
		return false;
	}

	@Override
	public final boolean keyTyped(char character) 
	{
		return false;
	}

	@Override
	public final boolean keyUp(int keycode) 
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
		loadingStage.act(delta);
		loadingStage.draw();
		overlayStage.act(delta);
		overlayStage.draw();
		
		// once assets finish loading, schedule the ad and the switch to the menu exactly once
		if (GameAssets.getInstance().update() && !this.started)
		{
			GameAssets.getInstance().loadRegions();
			this.game.showLeaderboards();
			Timer.schedule(this.showAdTask, this.delaySeconds);
			this.started = true;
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
		// Catching the back key keeps Android from treating it as a back press while loading.
		Gdx.input.setCatchBackKey(true);
		
		loadingStage = new Stage(new StretchViewport(800, 1280));
		overlayStage = new Stage(new StretchViewport(800, 1280));
		
		loadingTexture = new Texture(Gdx.files.internal("pic/loading.png"));
		Image loadingImage = new Image(loadingTexture);
		// Centers the image in the 800-unit virtual width, 500 units up; a 400-wide image lands at
		// x = (800 - 400) / 2 = 200.
		loadingImage.setPosition((800.0f - loadingImage.getWidth()) / 2.0f, 500);
		this.loadingStage.addActor(loadingImage);
		
		Gdx.input.setInputProcessor(this);
	}
}
