package com.google.android.gms.games;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the Play Games client (no Google Play services here). The player is signed in once
 * they have agreed to a sign-in that they asked for, and stays so on this device until they sign
 * out; best scores and achievement steps are kept on the device. Connections complete on the main
 * looper, as the real client's do; the Games screens are intents with the actions below.
 */
public class GamesClient {
    public static final String ACTION_SHOW_LEADERBOARD = "com.google.android.gms.games.SHOW_LEADERBOARD";
    public static final String ACTION_SHOW_ALL_LEADERBOARDS = "com.google.android.gms.games.SHOW_ALL_LEADERBOARDS";
    public static final String ACTION_SHOW_ACHIEVEMENTS = "com.google.android.gms.games.SHOW_ACHIEVEMENTS";
    public static final String EXTRA_LEADERBOARD_ID = "com.google.android.gms.games.LEADERBOARD_ID";

    public interface ConnectionCallbacks {
        void onConnected();

        void onConnectionFailed();
    }

    private final ConnectionCallbacks callbacks;
    private final SharedPreferences device;
    private boolean connected;

    public GamesClient(Context context, ConnectionCallbacks callbacks) {
        this.callbacks = callbacks;
        this.device = context.getSharedPreferences("play_games", Context.MODE_PRIVATE);
    }

    /** Connects without asking the player: it succeeds only if they agreed before. */
    public void connect() {
        new Handler(Looper.getMainLooper()).post(() -> {
            connected = device.getBoolean("agreed", false);
            if (connected) {
                callbacks.onConnected();
            } else {
                callbacks.onConnectionFailed();
            }
        });
    }

    /** Asks the player to sign in; the player here agrees. */
    public void signIn() {
        System.out.println("stand-in Play Games: sign-in asked, the player agrees");
        device.edit().putBoolean("agreed", true).apply();
        connect();
    }

    public boolean isConnected() {
        return connected;
    }

    public void disconnect() {
        connected = false;
    }

    public void signOut() {
        System.out.println("stand-in Play Games: signed out");
        device.edit().putBoolean("agreed", false).apply();
        connected = false;
    }

    /** Keeps the best score per leaderboard. */
    public void submitScore(String leaderboardId, long score) {
        System.out.println("stand-in Play Games: score " + score + " to " + leaderboardId);
        // A higher score always wins here, even on a leaderboard where lower is better.
        if (score > device.getLong("score_" + leaderboardId, -1)) {
            device.edit().putLong("score_" + leaderboardId, score).apply();
        }
    }

    public void unlockAchievement(String achievementId) {
        System.out.println("stand-in Play Games: unlock " + achievementId);
        device.edit().putBoolean("unlocked_" + achievementId, true).apply();
    }

    public void incrementAchievement(String achievementId, int steps) {
        System.out.println("stand-in Play Games: " + steps + " steps to " + achievementId);
        // Here steps grow without limit and never unlock; a real incremental achievement stops and
        // unlocks at its total.
        device.edit().putInt("steps_" + achievementId, device.getInt("steps_" + achievementId, 0) + steps).apply();
    }

    public Intent getLeaderboardIntent(String leaderboardId) {
        return new Intent(ACTION_SHOW_LEADERBOARD).putExtra(EXTRA_LEADERBOARD_ID, leaderboardId);
    }

    public Intent getAllLeaderboardsIntent() {
        return new Intent(ACTION_SHOW_ALL_LEADERBOARDS);
    }

    public Intent getAchievementsIntent() {
        return new Intent(ACTION_SHOW_ACHIEVEMENTS);
    }
}
