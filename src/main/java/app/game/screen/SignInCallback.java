/*
 * Sign-in listener set by SignInListener. On success it opens all leaderboards, shows the
 * signed-in icon on the image that listener holds, and submits a score of 1 to a fixed leaderboard
 * ID. A failed sign-in does nothing.
 */
package app.game.screen;

import app.asset.GameAssets;
import com.ads.api.gamecenter.GameHelper;
import com.ads.api.gamecenter.GameHelperListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

final class SignInCallback implements GameHelperListener
{
	final SignInListener owner;
	
	SignInCallback(SignInListener signInListener)
	{
		owner = signInListener;
	}
	
	public final void onSignInFailed()
	{
		
	}
	
	public final void onSignInSucceeded()
	{
		owner.menu.game.showAllLeaderboards();
		owner.signInImage.setDrawable(new TextureRegionDrawable(GameAssets.getInstance().btnGoogleLogin));
		GameHelper.submitToLeaderboard("CgkIlPbAhKEXEAIQAA", 1);
	}
}
