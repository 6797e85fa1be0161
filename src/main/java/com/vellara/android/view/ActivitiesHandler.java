package com.vellara.android.view;

import android.os.Handler;
import android.os.Message;

/**
 * Turns the banner to its next page (the last one wraps to the first); selecting the page starts
 * the next delay.
 */
public class ActivitiesHandler extends Handler {

    private final ActivitiesContentView view;

    public ActivitiesHandler(ActivitiesContentView view) {
        this.view = view;
    }

    @Override
    public void handleMessage(Message msg) {
        int count = view.activities.size();
        if (msg.what == 0 && count > 1) {
            view.viewPager.setCurrentItem((view.currentPosition + 1) % count);
        }
    }
}
