package com.ipush.sdk;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

/**
 * Stand-in for the push service client (no push server here): init registers this device once
 * and keeps its token on the device; each app start is counted there.
 */
public final class PushAgent {
    private static SharedPreferences device(Context context) {
        return context.getSharedPreferences("ipush", Context.MODE_PRIVATE);
    }

    public static void init(Context context) {
        if (!device(context).contains("token")) {
            device(context).edit().putString("token", UUID.randomUUID().toString()).apply();
        }
        System.out.println("stand-in push: registered, token " + getDeviceToken(context));
    }

    /** Null before init. */
    public static String getDeviceToken(Context context) {
        return device(context).getString("token", null);
    }

    public static void onAppStart(Context context) {
        int starts = device(context).getInt("app_starts", 0) + 1;
        device(context).edit().putInt("app_starts", starts).apply();
        System.out.println("stand-in push: app start " + starts);
    }
}
