package com.vellara.android.activity;

import android.view.View;

/**
 * Back button of the reward screen: closes it.
 */
public class RewardBackListener implements View.OnClickListener {

    private final RewartInvestActivity activity;

    public RewardBackListener(RewartInvestActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
