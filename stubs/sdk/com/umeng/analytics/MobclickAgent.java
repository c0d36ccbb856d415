package com.umeng.analytics;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Stand-in for Umeng analytics and online config (no Umeng server here). The online parameters
 * are the ones kept on the device in the "umeng_online_config" preferences, where the device or a
 * test sets them; events and sessions are counted in the "umeng_events" preferences.
 */
public final class MobclickAgent {
    private static SharedPreferences events(Context context) {
        return context.getSharedPreferences("umeng_events", Context.MODE_PRIVATE);
    }

    private static void count(Context context, String name) {
        events(context).edit().putInt(name, events(context).getInt(name, 0) + 1).apply();
        System.out.println("stand-in Umeng: " + name);
    }

    /** There is no server to fetch from: the parameters kept on the device stay as they are. */
    public static void updateOnlineConfig(Context context) {
        System.out.println("stand-in Umeng: online config update asked");
    }

    /** Empty when the parameter was never set. */
    public static String getConfigParams(Context context, String key) {
        return context.getSharedPreferences("umeng_online_config", Context.MODE_PRIVATE).getString(key, "");
    }

    public static void onEvent(Context context, String eventId, String label) {
        count(context, "event " + eventId + " " + label);
    }

    public static void onResume(Context context) {
        count(context, "resume");
    }

    public static void onPause(Context context) {
        count(context, "pause");
    }
}
