package com.vellara.android.fragment;

import android.view.View;

import com.vellara.android.util.DialogBuilder;

/**
 * "取消" of the install-QQ prompt.
 */
public class CancelQqListener implements View.OnClickListener {

    private final DialogBuilder dialog;

    public CancelQqListener(HomePageFragment owner, DialogBuilder dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
