/*
 * Runs game-services leaderboard calls for message ids posted by FruitGame: 208 opens one
 * leaderboard by a fixed ID, 209 opens all leaderboards, and any other id is ignored.
 */
package app.game;

import android.os.Handler;
import android.os.Message;

import com.ads.api.gamecenter.GameHelper;

final class GameHandler extends Handler
{
	final FruitGame owner;

	GameHandler(FruitGame fruitgame)
	{
		super();
		owner = fruitgame;
	}

	public final void handleMessage(Message message)
	{
		switch (message.what)
		{
			case 208:
				GameHelper.showLeaderboard("CgkIlPbAhKEXEAIQAA");
				break;

			case 209:
				GameHelper.showAllLeaderboards();
				break;
		}
	}
}
