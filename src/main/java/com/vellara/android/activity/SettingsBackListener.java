package com.vellara.android.activity;

import android.view.View;

/**
 * Back button of the settings: closes the screen.
 */
public class SettingsBackListener implements View.OnClickListener {

    private final SettingsActivity activity;

    public SettingsBackListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
