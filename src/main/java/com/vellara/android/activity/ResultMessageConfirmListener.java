package com.vellara.android.activity;

import android.content.DialogInterface;

/**
 * "确定" of the server-message dialog (code 45): withdrawal is not possible now, the screen closes.
 */
public class ResultMessageConfirmListener implements DialogInterface.OnClickListener {

    private final TransferOutAccountActivity owner;

    public ResultMessageConfirmListener(TransferOutAccountActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        owner.finish();
    }
}
