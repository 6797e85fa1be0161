package com.vellara.android.view.status;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

/**
 * Lets a screen draw under a translucent status bar: the screen's own status-bar view takes the
 * bar's height and the given background (the colour when the drawable is null).
 */
public class StatusBarUtil {

    public static void addStatusBar(Context context, View statusBarView, Drawable background, int color) {
        if (context instanceof Activity) {
            ((Activity) context).getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        ViewGroup.LayoutParams params = statusBarView.getLayoutParams();
        params.height = getStatusBarHeight(context);
        statusBarView.setLayoutParams(params);
        if (background != null) {
            statusBarView.setBackgroundDrawable(background);
        } else {
            statusBarView.setBackgroundColor(color);
        }
    }

    /**
     * The system's status bar height in pixels, 0 when the system does not say.
     */
    public static int getStatusBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }
}
