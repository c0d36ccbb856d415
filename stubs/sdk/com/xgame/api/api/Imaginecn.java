package com.xgame.api.api;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

/**
 * Stand-in for the Imaginecn dialog SDK's entry point (no Imaginecn server here): there is no
 * dialog content to fetch, so start-up ends at once, on the main looper.
 */
public final class Imaginecn {
    private static boolean openLog;

    public static void setOpenLog(boolean value) {
        openLog = value;
    }

    public static void init(Activity activity, InitListener listener) {
        if (openLog) {
            Log.i("Imaginecn", "init " + activity.getPackageName());
        }
        new Handler(Looper.getMainLooper()).post(() -> listener.onInitFinished(true));
    }
}
