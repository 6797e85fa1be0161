package com.vellara.android.utils.model;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.vellara.android.AppContext;

/**
 * App-wide key/value settings (guide flags, base URL, ...) in one SharedPreferences file of the
 * Application. Objects are stored as JSON.
 */
public class PreferenceStore {

    private static final String PREFS_NAME = "app_config";

    private static SharedPreferences prefs() {
        return AppContext.getInstance().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static boolean getBoolean(String key, boolean defValue) {
        return prefs().getBoolean(key, defValue);
    }

    public static void putBoolean(String key, boolean value) {
        prefs().edit().putBoolean(key, value).apply();
    }

    public static long getLong(String key, long defValue) {
        return prefs().getLong(key, defValue);
    }

    public static void putLong(String key, long value) {
        prefs().edit().putLong(key, value).apply();
    }

    public static String getString(String key, String defValue) {
        return prefs().getString(key, defValue);
    }

    public static void putString(String key, String value) {
        prefs().edit().putString(key, value).apply();
    }

    /**
     * Returns null when nothing is stored under the key or the stored JSON no longer parses.
     */
    public static <T> T getObject(String key, Class<T> clazz) {
        String json = prefs().getString(key, null);
        if (json == null) {
            return null;
        }
        try {
            return new Gson().fromJson(json, clazz);
        } catch (RuntimeException e) {
            return null;
        }
    }

    /**
     * A null object removes the key.
     */
    public static void putObject(String key, Object value) {
        if (value == null) {
            prefs().edit().remove(key).apply();
        } else {
            prefs().edit().putString(key, new Gson().toJson(value)).apply();
        }
    }
}
