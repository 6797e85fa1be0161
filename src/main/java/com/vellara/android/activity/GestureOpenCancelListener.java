/*
 * Cancel handler for the turn-on-gesture prompt: it dismisses the dialog and leaves the gesture
 * setting untouched.
 */
package com.vellara.android.activity;

import android.view.View;

import com.vellara.android.util.DialogBuilder;

/**
 * "取消" of the turn-on-gesture prompt.
 */
public class GestureOpenCancelListener implements View.OnClickListener {

    private final DialogBuilder dialog;

    public GestureOpenCancelListener(SettingsActivity owner, DialogBuilder dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
