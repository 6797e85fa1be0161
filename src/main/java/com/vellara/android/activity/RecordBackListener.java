package com.vellara.android.activity;

import android.view.View;

/**
 * Back button of the investment records: closes the screen.
 */
public class RecordBackListener implements View.OnClickListener {

    private final InvestRecordActivity activity;

    public RecordBackListener(InvestRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
