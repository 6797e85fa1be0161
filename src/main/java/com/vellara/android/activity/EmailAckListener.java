/*
 * Click handler for the already-verified e-mail prompt that only dismisses the dialog; nothing
 * else on the account screen changes.
 */
package com.vellara.android.activity;

import android.view.View;

import com.vellara.android.util.DialogBuilder;

/**
 * "知道了" of the already-verified e-mail prompt.
 */
public class EmailAckListener implements View.OnClickListener {

    private final DialogBuilder dialog;

    public EmailAckListener(AccountManagementActivity owner, DialogBuilder dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
