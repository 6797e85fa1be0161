package com.vellara.android.activity;

import android.view.View;

/**
 * A tap on the disabled gesture switch (logged out) asks to log in.
 */
public class SwitchResultCallback implements View.OnClickListener {

    private final SettingsActivity activity;

    public SwitchResultCallback(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.checkLogin();
    }
}
