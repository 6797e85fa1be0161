package com.vellara.android.activity;

import android.view.View;

/**
 * Back button of the investment-success screen.
 */
public class SuccessBackListener implements View.OnClickListener {

    private final InvestSuccessActivity activity;

    public SuccessBackListener(InvestSuccessActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finishActivity();
    }
}
