/*
 * Click handler for the already-certified prompt that only dismisses the dialog it was given; the
 * account screen itself is left unchanged.
 */
package com.vellara.android.activity;

import android.view.View;

import com.vellara.android.util.DialogBuilder;

/**
 * "知道了" of the already-certified prompt.
 */
public class AuthenticatedAckListener implements View.OnClickListener {

    private final DialogBuilder dialog;

    public AuthenticatedAckListener(AccountManagementActivity owner, DialogBuilder dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
