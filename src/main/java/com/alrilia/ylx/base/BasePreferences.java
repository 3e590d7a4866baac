/*
 * Wraps one private SharedPreferences file in static getters and setters. initPreferences must run
 * before any other call, because each of them reads the static field it sets. Writes use apply, so
 * the change is visible in memory at once and is written to disk in the background.
 */
package com.alrilia.ylx.base;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * App-wide key/value store, opened once by BaseApplication.
 */
public class BasePreferences {

    /**
     * Null until initPreferences runs; any getter or setter called before that throws
     * NullPointerException.
     */
    private static SharedPreferences preferences;

    public static void initPreferences(Context context) {
        preferences = context.getSharedPreferences("ylx_preferences", Context.MODE_PRIVATE);
    }

    /**
     * Gives "" when the key is absent.
     */
    public static String getStringValue(String key) {
        return preferences.getString(key, "");
    }

    public static void setStringValue(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    /**
     * Unlike the string and long getters, this one lets the caller choose the default.
     */
    public static int getIntegerValue(String key, int defValue) {
        return preferences.getInt(key, defValue);
    }

    public static void setIntegerValue(String key, int value) {
        preferences.edit().putInt(key, value).apply();
    }

    /**
     * Gives -1 when the key is absent.
     */
    public static long getLongValue(String key) {
        return preferences.getLong(key, -1);
    }

    public static void setLongValue(String key, long value) {
        preferences.edit().putLong(key, value).apply();
    }
}
