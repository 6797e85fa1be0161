package com.vellara.android.activity;

import android.view.View;

import com.vellara.android.util.DialogBuilder;

/**
 * "取消" of the forgotten-gesture prompt.
 */
public class ForgetCancelListener implements View.OnClickListener {

    private final DialogBuilder dialog;

    public ForgetCancelListener(ModifyGestureActivity owner, DialogBuilder dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
