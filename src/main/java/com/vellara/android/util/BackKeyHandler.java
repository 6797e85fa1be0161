package com.vellara.android.util;

import android.app.Activity;
import android.view.KeyEvent;

import com.vellara.android.utils.input.DoubleBackExit;

/**
 * Back key of the lock screen: it cannot go back past the lock, a second press within 2 s exits
 * the app (utils.input.DoubleBackExit).
 */
public class BackKeyHandler extends DoubleBackExit {

    public BackKeyHandler(Activity activity) {
        super(activity);
    }

    public boolean handleKeyDown(int keyCode, KeyEvent event) {
        return onKeyDown(keyCode, event);
    }
}
