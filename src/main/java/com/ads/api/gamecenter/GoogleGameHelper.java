package com.ads.api.gamecenter;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import com.google.android.gms.games.GamesClient;
import com.ipush.sdk.PushAgent;

/**
 * Keeps the Play Games client for GameHelper: it connects the client while the activity is
 * started, signs the player in and out and tells the listener how a sign-in ended; it also runs
 * the push service.
 */
public class GoogleGameHelper implements GamesClient.ConnectionCallbacks {

    /**
     * Set while the activity is started; GameHelper opens all leaderboards only while it is set.
     */
    static boolean isOnStart = false;

    /** The Games UI answers this when the player signed out there. */
    static final int RESULT_RECONNECT_REQUIRED = 10001;

    /**
     * Null until setup runs; until then the connection callbacks only log the outcome.
     */
    GameHelperListener mListener;
    private final Activity mActivity;
    /**
     * Null until setup runs, so setup must come before onStart, onStop or any other client call.
     */
    private GamesClient mGamesClient;
    private boolean mDebugLog = false;
    private String mDebugTag = "GoogleGameHelper";

    public GoogleGameHelper(Activity activity) {
        mActivity = activity;
    }

    /**
     * Lets callers set the flag that onStart and onStop otherwise keep.
     */
    public static void setIsOnStart(boolean value) {
        isOnStart = value;
    }

    public void enableDebugLog(boolean enabled, String tag) {
        mDebugLog = enabled;
        mDebugTag = tag;
    }

    private void debugLog(String message) {
        if (mDebugLog)
            Log.d(mDebugTag, message);
    }

    /**
     * Only the games client is used, whatever clientsToUse and additionalScopes ask for.
     */
    public void setup(GameHelperListener listener, int clientsToUse, String... additionalScopes) {
        mListener = listener;
        mGamesClient = new GamesClient(mActivity, this);
    }

    /**
     * Connects without asking the player, which signs in a player who agreed before.
     */
    public void onStart(Activity activity) {
        isOnStart = true;
        debugLog("onStart: connecting");
        // Runs on every start; onConnected or onConnectionFailed then reports the result to the
        // listener.
        mGamesClient.connect();
    }

    public void onStop() {
        isOnStart = false;
        // Pairs with the connect in onStart, so the client is connected only while the activity is
        // started.
        mGamesClient.disconnect();
    }

    public void beginUserInitiatedSignIn() {
        debugLog("beginUserInitiatedSignIn: asking the player");
        mGamesClient.signIn();
    }

    public void onActivityResult(int request, int response, Intent data) {
        debugLog("onActivityResult: request " + request + ", response " + response);
        // The player signed out in the Games UI, so the client is disconnected and isSignedIn
        // turns false.
        if (response == RESULT_RECONNECT_REQUIRED)
            mGamesClient.disconnect();
    }

    public void signOut() {
        mGamesClient.signOut();
    }

    public boolean isSignedIn() {
        // Signed in means connected; there is no separate sign-in state.
        return mGamesClient.isConnected();
    }

    /**
     * Shares the game's store page on Facebook.
     */
    public void rateToFaceBook() {
        // Builds this app's own store page from the package name, then encodes it so the whole
        // link survives as the single u parameter.
        String page = "https://play.google.com/store/apps/details?id=" + mActivity.getPackageName();
        mActivity.startActivity(new Intent(Intent.ACTION_VIEW,
                Uri.parse("https://www.facebook.com/sharer/sharer.php?u=" + Uri.encode(page))));
    }

    public GamesClient getGamesClient() {
        return mGamesClient;
    }

    @Override
    public void onConnected() {
        debugLog("signed in");
        // The listener is optional; without one, the outcome only reaches the debug log.
        if (mListener != null)
            mListener.onSignInSucceeded();
    }

    @Override
    public void onConnectionFailed() {
        debugLog("not signed in");
        if (mListener != null)
            mListener.onSignInFailed();
    }

    /*
     * push
     */
    public void initPush() {
        PushAgent.init(mActivity);
    }

    public void pushToken() {
        // The token only goes to the debug log, so this shows nothing unless enableDebugLog(true,
        // ...) was called.
        debugLog("push token: " + PushAgent.getDeviceToken(mActivity));
    }

    public void startPush() {
        PushAgent.onAppStart(mActivity);
    }
}
