package com.vellara.android.activity;

import android.view.View;

import com.vellara.android.util.DialogBuilder;

/**
 * "取消" of the hotline prompt.
 */
public class CallCancelListener implements View.OnClickListener {

    private final DialogBuilder dialog;

    public CallCancelListener(AboutActivity owner, DialogBuilder dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
