/*
 * Confirm handler for the log-out prompt: it dismisses the dialog, logs out through
 * AppUtils.logoutWithRedirect with redirect false, then finishes the account screen.
 */
package com.vellara.android.activity;

import android.view.View;

import com.vellara.android.util.AppUtils;
import com.vellara.android.util.DialogBuilder;

/**
 * "确定" of the log-out prompt: logs out (userOut) and closes the account screen.
 */
public class LogoutConfirmListener implements View.OnClickListener {

    private final AccountManagementActivity activity;
    private final DialogBuilder dialog;

    public LogoutConfirmListener(AccountManagementActivity activity, DialogBuilder dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        AppUtils.logoutWithRedirect(activity, false);
        activity.finish();
    }
}
