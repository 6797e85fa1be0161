/*
 * Forwards each change of the news-push switch, on or off, straight to
 * SettingsActivity.setPushEnabled.
 */
package com.vellara.android.activity;

import com.vellara.android.view.SwitchButton;

/**
 * The news-push switch turns pushing on or off.
 */
public class InformationCheckListener extends SwitchButton.OnCheckedChangeListener {

    private final SettingsActivity activity;

    public InformationCheckListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(SwitchButton button, boolean isChecked) {
        activity.setPushEnabled(isChecked);
    }
}
