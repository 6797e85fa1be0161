/*
 * Cancel handler for the log-out prompt: it dismisses the dialog and keeps the user logged in.
 */
package com.vellara.android.activity;

import android.view.View;

import com.vellara.android.util.DialogBuilder;

/**
 * "取消" of the log-out prompt.
 */
public class LogoutCancelListener implements View.OnClickListener {

    private final DialogBuilder dialog;

    public LogoutCancelListener(AccountManagementActivity owner, DialogBuilder dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
