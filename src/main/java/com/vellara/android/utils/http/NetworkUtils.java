package com.vellara.android.utils.http;

import com.vellara.android.AppContext;

/**
 * Whether the device has a usable network, as the Application sees it (AppContext.isNetworkAvailable).
 */
public class NetworkUtils {

    public static boolean isNetworkAvailable() {
        return AppContext.getInstance().isNetworkAvailable();
    }

    public static boolean isConnected() {
        return isNetworkAvailable();
    }

    public static boolean isNetworkConnected() {
        return isNetworkAvailable();
    }
}
