/*
 * Confirm handler for the please-log-in prompt: it dismisses the dialog first, then asks the
 * settings screen to open login.
 */
package com.vellara.android.activity;

import android.view.View;

import com.vellara.android.util.DialogBuilder;

/**
 * "登录" of the please-log-in prompt.
 */
public class LoginConfirmListener implements View.OnClickListener {

    private final SettingsActivity activity;
    private final DialogBuilder dialog;

    public LoginConfirmListener(SettingsActivity activity, DialogBuilder dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        activity.openLogin();
    }
}
