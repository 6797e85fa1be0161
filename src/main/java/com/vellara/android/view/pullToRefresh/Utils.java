/*
 * Logs a warning under the shared PullToRefresh tag when a deprecated attribute is used, naming
 * the attribute to switch to instead.
 */
package com.vellara.android.view.pullToRefresh;

import android.util.Log;

/**
 * Utility Class which contains various helper methods.
 */
public class Utils {

    static final String LOG_TAG = "PullToRefresh";

    public static void warnDeprecation(String depreacted, String replacement) {
        Log.w(LOG_TAG, "You're using the deprecated " + depreacted + " attr, please switch over to " + replacement);
    }
}
