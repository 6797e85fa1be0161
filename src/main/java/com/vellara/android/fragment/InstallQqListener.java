package com.vellara.android.fragment;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.vellara.android.util.DialogBuilder;

/**
 * "安装" of the install-QQ prompt: opens QQ in the app market.
 */
public class InstallQqListener implements View.OnClickListener {

    private final HomePageFragment owner;
    private final DialogBuilder dialog;

    public InstallQqListener(HomePageFragment owner, DialogBuilder dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        owner.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.tencent.mobileqq")));
    }
}
