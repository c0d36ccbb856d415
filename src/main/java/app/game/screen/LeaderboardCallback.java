/*
 * Sign-in listener registered by LeaderboardListener; on success it swaps that listener's button
 * image to the signed-in Google icon, and on failure it leaves the image unchanged.
 */
package app.game.screen;

import app.asset.GameAssets;
import com.ads.api.gamecenter.GameHelperListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

final class LeaderboardCallback implements GameHelperListener
{
    final LeaderboardListener owner;

    LeaderboardCallback(LeaderboardListener leaderboardlistener)
    {
        owner = leaderboardlistener;
    }

    public final void onSignInFailed()
    {
    }

    public final void onSignInSucceeded()
    {
        owner.leaderboardImage.setDrawable(new TextureRegionDrawable(GameAssets.getInstance().btnGoogleLogin));
    }
}
