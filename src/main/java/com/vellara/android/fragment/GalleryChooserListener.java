package com.vellara.android.fragment;

import android.view.View;

import com.vellara.android.util.DialogBuilder;

/**
 * "从相册选取" of the avatar-source prompt.
 */
public class GalleryChooserListener implements View.OnClickListener {

    private final HomeMyVaultFragment fragment;
    private final DialogBuilder dialog;

    public GalleryChooserListener(HomeMyVaultFragment fragment, DialogBuilder dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        fragment.pickImage();
    }
}
