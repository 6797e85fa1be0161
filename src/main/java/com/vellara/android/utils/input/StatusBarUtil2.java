package com.vellara.android.utils.input;

import android.content.Context;

/**
 * Status bar measurements.
 */
public class StatusBarUtil2 {

    /**
     * The system's status bar height in pixels, 0 when the system does not say.
     */
    public static int getStatusBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }
}
