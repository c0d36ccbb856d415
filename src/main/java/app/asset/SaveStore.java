/*
 * Stores game progress in one private SharedPreferences file: the highest unlocked level, a float
 * position and a star count for each level. Every value is written as Base64 text of its string
 * form and decoded and parsed again on read, with a default when the key is absent or unparsable.
 * The setters for level and stars read the stored value first and only ever raise it.
 * init(Context) must run before any accessor, because they all reach the preferences through the
 * static instance.
 */
package app.asset;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

/**
 * 存档类
 */

public final class SaveStore {

    /**
     * Set only by init; every static accessor dereferences it without a check.
     */
    private static SaveStore instance;

    private SharedPreferences prefs;
    /**
     * One editor is made in the constructor and reused for every write.
     */
    private SharedPreferences.Editor editor;

    private static String TAG = "GAME SAVE";

    private String suffixLL = "_l_l";
    private String suffixL = "_l";
    private String suffixLB = "_l_b";

    // 私有构造器防止被实例化
    private SaveStore(Context context) {
        // A null context ends the whole process, not just this call.
        if (context == null) {
            Log.e(TAG, "Context is null.");
            android.os.Process.killProcess(android.os.Process.myPid());
        }

        prefs = context.getSharedPreferences("game_save_data", Context.MODE_PRIVATE);
        editor = prefs.edit();
    }

    /**
     * 在取首实例之前必须进行初始化
     * 将初始化过程独立出来，避免混淆在取实例过程中
     */
    public static void init(Context context) {
        // Each call builds a new store and replaces the previous instance.
        instance = new SaveStore(context);
    }

    public static int getMaxLevel() {
        int result = 1;
        // The key is the text "true", as given by String.valueOf(true). With nothing stored, the
        // result stays at level 1.
        String value = readRaw(String.valueOf(true));
        value = decodeString(value);
        if (!TextUtils.isEmpty(value)) {
            try {
                result = Integer.parseInt(value);
            } catch (Exception e) {

            }
        }
        return result;
    }

    public static void setPos(float pos) {
        writeEncoded("pos",String.valueOf(pos));
    }

    public static void setMaxLevel(int value) {
        // The stored maximum never goes down: storing 3 when 5 is saved writes 5 again.
        if (value < getMaxLevel()) {
            value = getMaxLevel();
        }
        writeEncoded(String.valueOf(true), String.valueOf(value));
    }

    public static float getPos() {
        float result = 0.0f;
        String value = readRaw("pos");
        value = decodeString(value);
        if (!TextUtils.isEmpty(value)) {
            try {
                result = Float.parseFloat(value);
            } catch (Exception e) {

            }
        }
        return result;
    }

    public static int getStars(int level) {
        int result = 0;
        // Keys join the level and "star", so level 5 reads "5star"; an unset level yields 0.
        String value = readRaw(level + "star");
        value = decodeString(value);
        if (!TextUtils.isEmpty(value)) {
            try {
                result = Integer.parseInt(value);
            } catch (Exception e) {

            }
        }
        return result;
    }

    public static void setStars(int level, int star) {
        int value = star;
        // Keeps the best result: 1 star after a saved 3 stays 3.
        if (star < getStars(level))
            value = getStars(level);

        writeEncoded(level + "star", String.valueOf(value));
    }

    /**
     * 读取原始数据
     */
    private static String readRaw(String key) {
        return instance.prefs.getString(key, "");
    }

    /**
     * 写Base64编码的字符串
     */
    private static void writeEncoded(String key, String v) {
        // commit() writes synchronously before returning; the string is turned into bytes in the
        // default charset, which decodeString reads back.
        instance.editor.putString(key, Base64.encodeToString(v.getBytes(), Base64.DEFAULT)).commit();
    }

    /**
     * Base64解码
     */
    private static String decodeString(String encoded) {
        // An absent key arrives here as an empty string and leaves nothing to parse, so each
        // getter falls back to its default.
        byte[] b = Base64.decode(encoded, Base64.DEFAULT);
        return new String(b);
    }
}
