package com.vellara.android.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

/**
 * Back button of the add-card screen: like the back key, it reports is_finish to the caller.
 */
public class BankBackClickListener implements View.OnClickListener {

    private final InvestAddBankCardActivity activity;

    public BankBackClickListener(InvestAddBankCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        intent.putExtra("vellara.extra.is_finish", true);
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }
}
