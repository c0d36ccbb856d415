/*
 * Game entry point that sets up the ad SDK and a message handler when it is constructed. In create
 * it prepares saves and starts asset loading, then shows the loading screen. Other screens reach
 * leaderboard UI through it: showAllLeaderboards posts a message id, and GameHandler turns that id
 * into a game-services call on the handler's thread.
 */
package app.game;

import android.os.Handler;

import app.ads.promo.SignatureChecker;
import app.ads.promo.UmengAdsConfig;
import app.asset.GameAssets;
import app.asset.SaveStore;
import app.game.screen.LoadingScreen;
import com.ads.api.api.Admeng;
import com.ads.api.gamecenter.GameHelper;
import com.badlogic.gdx.Game;
import com.draterex.fruitcrush.activity.MainActivity;

public final class FruitGame extends Game
{
	private final int MSG_SHOW_LEADERBOARD = 208;
	private final int MSG_SHOW_ALL_LEADERBOARDS = 209;
	private final int MSG_SIGN_IN = 207;
	private final int MSG_SIGN_OUT = 206;
	private Handler handler = null;

	public MainActivity activity = null;

	public FruitGame(MainActivity activity)
	{
		super();
		// Handler's no-argument constructor binds to the looper of the thread running this
		// constructor, so messages posted later from the render loop are handled on that thread.
		handler = new GameHandler(this);

		this.activity = activity;
		Admeng.setOpenLog(true);
		Admeng.init(activity, new UmengAdsConfig(activity));
	}

	public static void signIn()
	{
		GameHelper.beginUserInitiatedSignIn();
	}

	public void showAllLeaderboards()
	{
		// Message 209 is one of the two ids GameHandler acts on; it ends in
		// GameHelper.showAllLeaderboards.
		this.handler.sendEmptyMessage(MSG_SHOW_ALL_LEADERBOARDS);
	}

	public void showLeaderboards()
	{
		this.handler.sendEmptyMessage(MSG_SIGN_OUT);
	}


	@Override
	public void create()
	{
		SaveStore.init(activity);
		GameAssets.disposeInstance();
		// Atlas loading has to start before LoadingScreen is set, because that screen's render
		// polls GameAssets.update() each frame to learn when loading is done.
		GameAssets.getInstance().loadAtlas();
		this.setScreen(new LoadingScreen(this));
		SignatureChecker.init(activity, this, false, false);
	}

	@Override
	public void dispose()
	{
		GameAssets.getInstance().dispose();
		super.dispose();
	}

	public MainActivity getActivity()
	{
		return activity;
	}
}
