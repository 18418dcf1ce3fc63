package com.velvevex.doutubiaoqing.gif;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreferences 工具类. Every value lives in the one preferences file {@link #FILE_NAME}.
 */
public class SpHelper {

    /**
     * 保存数据的文件名
     */
    public static final String FILE_NAME = "config";

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Stores the value under its own type: String, Integer, Boolean, Long or Float. Any other
     * object is stored as its toString().
     */
    public static void put(Context context, String key, Object value) {
        SharedPreferences.Editor editor = prefs(context).edit();
        if (value instanceof String) {
            editor.putString(key, (String) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else {
            editor.putString(key, String.valueOf(value));
        }
        editor.apply();
    }

    /**
     * false when the key was never stored.
     */
    public static boolean getBoolean2(Context context, String key) {
        return prefs(context).getBoolean(key, false);
    }

    /**
     * 0 when the key was never stored.
     */
    public static int getInt2(Context context, String key) {
        return prefs(context).getInt(key, 0);
    }

    /**
     * An empty string when the key was never stored.
     */
    public static String getString2(Context context, String key) {
        return prefs(context).getString(key, "");
    }
}
