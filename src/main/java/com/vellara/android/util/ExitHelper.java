package com.vellara.android.util;

import android.app.Activity;

import com.vellara.android.utils.input.DoubleBackExit;

/**
 * Press back twice to exit; the older name of utils.input.DoubleBackExit.
 */
public class ExitHelper extends DoubleBackExit {

    public ExitHelper(Activity activity) {
        super(activity);
    }
}
