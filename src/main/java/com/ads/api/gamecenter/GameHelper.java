/*
 * Static facade over one shared GameHelper whose GoogleGameHelper does the sign-in, games, rating
 * and push work for the activity given to initHelper. initHelper must be called before any other
 * method; until then the singleton is null and each call throws NullPointerException. Leaderboard,
 * achievement and sign-out calls first check isSignIn and are silently dropped when signed out.
 * Screens are started with request code 9000, so their results reach the games client only if the
 * activity passes them to onActivityResult here.
 */
package com.ads.api.gamecenter;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

public class GameHelper {

    /** singleton instance */
    private static GameHelper gameHelper;

    public static void onStart() {
        System.out.println("ipush sdk onStart........");
        gameHelper.gGameHelper.onStart(gameHelper.mActivity);
    }

    /**
     * A null listener is ignored, which keeps whatever listener is already set.
     */
    public static void setGameHelperListener(GameHelperListener mListener) {
        if (mListener != null) {
            gameHelper.gGameHelper.mListener = mListener;
        }
    }

    public static void onStop() {
        gameHelper.gGameHelper.onStop();
    }

    /**
     * Any exception from starting sign-in is swallowed without logging.
     */
    public static void beginUserInitiatedSignIn() {
        try {
            gameHelper.gGameHelper.beginUserInitiatedSignIn();
        } catch (Exception e) {

        }
    }

    /**
     * Exceptions are logged under the GameHelper tag rather than rethrown.
     */
    public static void onActivityResult(int request, int response, Intent data) {
        try {
			gameHelper.gGameHelper.onActivityResult(request, response, data);

        } catch (Exception e) {
			Log.e("GameHelper", "", e);
        }
	}

    public static void signOut() {
        if (isSignIn())
            gameHelper.gGameHelper.signOut();
    }

    public static boolean isSignIn() {
        return gameHelper.gGameHelper.isSignedIn();
    }

    public static void rateToFaceBook() {
        gameHelper.gGameHelper.rateToFaceBook();
    }

    public static void submitToLeaderboard(String id, int score) {
        if (isSignIn())
            gameHelper.gGameHelper.getGamesClient().submitScore(id, score);
    }

    public static void showLeaderboard(String id) {
        if (isSignIn())
            gameHelper.mActivity.startActivityForResult(
                    gameHelper.gGameHelper.getGamesClient()
                            .getLeaderboardIntent(id), START_ACTIVITY_RESULT_CODE);
    }

    public static void showAllLeaderboards() {
        System.out.println("ipush sdk showAllLeaderboards........");
        // The screen opens only when signed in and GoogleGameHelper.isOnStart is true. The flag is
        // then set to true either way, so a call made while it is false opens nothing but lets the
        // next call succeed.
        if (isSignIn()&&GoogleGameHelper.isOnStart)
            gameHelper.mActivity.startActivityForResult(
                    gameHelper.gGameHelper.getGamesClient()
                            .getAllLeaderboardsIntent(),
                    START_ACTIVITY_RESULT_CODE);
        GoogleGameHelper.setIsOnStart(true);
    }

    public static void showAchievement() {
        if (isSignIn())
            gameHelper.mActivity.startActivityForResult(
                    gameHelper.gGameHelper.getGamesClient()
                            .getAchievementsIntent(), START_ACTIVITY_RESULT_CODE);
    }

    /**
     * when achievement is multi-step , submit the step value
     * 
     * @param achievementId
     *            achievement's id
     * @param increments
     *            the value/step to record
     */
    public static void submitIncrementAchievementMultiStep(
            String achievementId, int increments) {
        if (isSignIn())
            gameHelper.gGameHelper.getGamesClient().incrementAchievement(
                    achievementId, increments);
    }

    /**
     * when achievement is single-step , submit unlock
     * 
     * @param achievementId
     *            achievement's id
     */
    public static void submitUnlockAchievement(String achievementId) {
        if (isSignIn())
            gameHelper.gGameHelper.getGamesClient().unlockAchievement(
                    achievementId);
    }

    /**
     * Request code for every screen started here; onActivityResult receives it back as request.
     */
    private static final int START_ACTIVITY_RESULT_CODE = 9000;
    private Activity mActivity = null;
    private GoogleGameHelper gGameHelper;
    private String[] mAdditionalScopes;
    /**
     * Passed unchanged to setup together with mAdditionalScopes, which is never assigned and so
     * stays null.
     */
    public int mRequestedClients = 1;

	public static void initHelper(Activity activity,
            GameHelperListener listener) {
		// The singleton is reused, but each call builds a fresh GoogleGameHelper and replaces the
		// stored activity, so the previous helper and its listener are dropped.
		if (gameHelper == null)
			gameHelper = new GameHelper();
        gameHelper.mActivity = activity;
        // A null listener is only logged and is still passed to setup.
        if (listener == null)
			Log.e("GameHelper", "GameHelper initHelper : the paramet2 is null !!!");
        gameHelper.gGameHelper = new GoogleGameHelper(gameHelper.mActivity);
        gameHelper.gGameHelper.enableDebugLog(true, "GoogleGameHelper");
        gameHelper.gGameHelper.setup(listener, gameHelper.mRequestedClients,
                gameHelper.mAdditionalScopes);
        // Push is initialised here, so callers of initHelper do not call initPush separately.
        GameHelper.initPush();
    }

    /*
     * push
     */
    public static void getDevicesToken() {
        gameHelper.gGameHelper.pushToken();
    }

    public static void initPush() {
        gameHelper.gGameHelper.initPush();
    }

    public static void onAppStartForPush() {
        gameHelper.gGameHelper.startPush();
    }

}
