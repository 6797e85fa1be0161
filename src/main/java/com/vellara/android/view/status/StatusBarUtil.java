package com.vellara.android.view.status;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.vellara.android.utils.input.StatusBarUtil2;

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
        params.height = StatusBarUtil2.getStatusBarHeight(context);
        statusBarView.setLayoutParams(params);
        if (background != null) {
            statusBarView.setBackgroundDrawable(background);
        } else {
            statusBarView.setBackgroundColor(color);
        }
    }
}
