package com.vellara.android.fragment;

import android.view.View;

import com.vellara.android.util.DialogBuilder;

/**
 * "拍照" of the avatar-source prompt.
 */
public class CameraChooserListener implements View.OnClickListener {

    private final HomeMyVaultFragment fragment;
    private final DialogBuilder dialog;

    public CameraChooserListener(HomeMyVaultFragment fragment, DialogBuilder dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        fragment.captureImage();
    }
}
