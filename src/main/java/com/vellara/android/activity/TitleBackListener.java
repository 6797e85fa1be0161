package com.vellara.android.activity;

import android.view.View;

/**
 * Back button of the about screen: closes it.
 */
public class TitleBackListener implements View.OnClickListener {

    private final AboutActivity activity;

    public TitleBackListener(AboutActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
