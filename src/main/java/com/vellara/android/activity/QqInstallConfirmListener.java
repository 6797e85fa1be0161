/*
 * Confirm handler for the install-QQ prompt: it dismisses the dialog, then opens the QQ package
 * page through a market: URI.
 */
package com.vellara.android.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.vellara.android.util.DialogBuilder;

/**
 * "安装" of the install-QQ prompt: opens QQ in the app market.
 */
public class QqInstallConfirmListener implements View.OnClickListener {

    private final SettingsActivity owner;
    private final DialogBuilder dialog;

    public QqInstallConfirmListener(SettingsActivity owner, DialogBuilder dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        try {
            // Throws ActivityNotFoundException when no installed app handles market: links.
            owner.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.tencent.mobileqq")));
        } catch (ActivityNotFoundException e) {
            // The failure is only logged; the dialog is already gone and the user stays on the
            // settings screen.
            e.printStackTrace();
        }
    }
}
