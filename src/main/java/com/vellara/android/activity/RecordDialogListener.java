package com.vellara.android.activity;

import android.content.DialogInterface;

/**
 * "确定" of the server-message dialog (code 45): the records cannot be shown, the screen closes.
 */
public class RecordDialogListener implements DialogInterface.OnClickListener {

    private final InvestRecordActivity owner;

    public RecordDialogListener(InvestRecordActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        owner.finish();
    }
}
