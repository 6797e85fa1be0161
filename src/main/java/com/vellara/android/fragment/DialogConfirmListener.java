package com.vellara.android.fragment;

import android.content.DialogInterface;

/**
 * "确定" of the server-message dialog (code 45) on the vault tab.
 */
public class DialogConfirmListener implements DialogInterface.OnClickListener {

    private final HomeMyVaultFragment owner;

    public DialogConfirmListener(HomeMyVaultFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
