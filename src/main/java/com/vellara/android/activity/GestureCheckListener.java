package com.vellara.android.activity;

import com.vellara.android.view.SwitchButton;

/**
 * The gesture switch turns the gesture lock on or off (asks to log in first when logged out).
 */
public class GestureCheckListener extends SwitchButton.OnCheckedChangeListener {

    private final SettingsActivity activity;

    public GestureCheckListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(SwitchButton button, boolean isChecked) {
        activity.setGestureEnabled(isChecked);
    }
}
