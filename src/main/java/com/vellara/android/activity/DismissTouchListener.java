package com.vellara.android.activity;

import android.view.MotionEvent;
import android.view.View;

/**
 * A touch anywhere on the mystery-increase popup closes it.
 */
public class DismissTouchListener implements View.OnTouchListener {

    private final InvestSuccessActivity activity;

    public DismissTouchListener(InvestSuccessActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        activity.dismissPopups();
        return true;
    }
}
