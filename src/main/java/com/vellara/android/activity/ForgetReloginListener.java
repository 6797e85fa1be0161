package com.vellara.android.activity;

import android.view.View;

import com.vellara.android.util.DialogBuilder;

/**
 * "重新登录" of the forgotten-gesture prompt: logs out and opens the login.
 */
public class ForgetReloginListener implements View.OnClickListener {

    private final ModifyGestureActivity activity;
    private final DialogBuilder dialog;

    public ForgetReloginListener(ModifyGestureActivity activity, DialogBuilder dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        activity.forceRelogin();
    }
}
