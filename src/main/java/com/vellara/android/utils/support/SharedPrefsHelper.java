package com.vellara.android.utils.support;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Thin wrapper over one named SharedPreferences file.
 */
public class SharedPrefsHelper {

    private final SharedPreferences prefs;

    private SharedPrefsHelper(SharedPreferences prefs) {
        this.prefs = prefs;
    }

    public static SharedPrefsHelper open(Context context, String name, int mode) {
        return new SharedPrefsHelper(context.getSharedPreferences(name, mode));
    }

    /**
     * Removes every key of the file, written at once.
     */
    public void clear() {
        prefs.edit().clear().commit();
    }
}
