/*
 * Cancel handler for the please-log-in prompt: it dismisses the dialog and does not open the login
 * screen.
 */
package com.vellara.android.activity;

import android.view.View;

import com.vellara.android.util.DialogBuilder;

/**
 * "取消" of the please-log-in prompt.
 */
public class LoginCancelListener implements View.OnClickListener {

    private final DialogBuilder dialog;

    public LoginCancelListener(SettingsActivity owner, DialogBuilder dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
