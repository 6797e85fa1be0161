package com.vellara.android.activity;

import android.view.View;

/**
 * A tap on the bank wheel chooses the bank in its middle and closes the popup.
 */
public class WheelClickListener implements View.OnClickListener {

    private final InvestAddBankCardActivity activity;

    public WheelClickListener(InvestAddBankCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.bankNameTv.setText(activity.bankNames[activity.bankWheel.getCurrentItem()]);
        activity.nameFilled = true;
        activity.updateButtonState();
        activity.bankPopup.dismiss();
    }
}
