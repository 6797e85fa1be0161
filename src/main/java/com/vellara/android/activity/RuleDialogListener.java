package com.vellara.android.activity;

import android.view.View;

/**
 * "知道了" of the same-card rule dialog; the dialog is kept for the next time.
 */
public class RuleDialogListener implements View.OnClickListener {

    private final InvestAddBankCardActivity activity;

    public RuleDialogListener(InvestAddBankCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.ruleDialog.dismiss();
    }
}
