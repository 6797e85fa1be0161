package com.vellara.android.activity;

import android.view.View;

/**
 * Back button of the total assets: closes the screen.
 */
public class TotalAssetsBackListener implements View.OnClickListener {

    private final TotalAssetsActivity activity;

    public TotalAssetsBackListener(TotalAssetsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
