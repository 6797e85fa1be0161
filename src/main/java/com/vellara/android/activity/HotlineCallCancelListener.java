/*
 * Cancel handler for the hotline prompt: it dismisses the dialog without opening the dialer.
 */
package com.vellara.android.activity;

import android.view.View;

import com.vellara.android.util.DialogBuilder;

/**
 * "取消" of the hotline prompt.
 */
public class HotlineCallCancelListener implements View.OnClickListener {

    private final DialogBuilder dialog;

    public HotlineCallCancelListener(SettingsActivity owner, DialogBuilder dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
