/*
 * Closes the withdrawal screen when its back button is tapped, by finishing the activity passed in
 * when the listener was built.
 */
package com.vellara.android.activity;

import android.view.View;

/**
 * Back button of the withdrawal screen: closes it.
 */
public class TransferOutBackListener implements View.OnClickListener {

    private final TransferOutAccountActivity activity;

    public TransferOutBackListener(TransferOutAccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
