package com.vellara.android.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.vellara.android.util.DialogBuilder;

/**
 * "拨打" of the hotline prompt: opens the dialer with the number the prompt shows.
 */
public class HotlineCallConfirmListener implements View.OnClickListener {

    private final SettingsActivity activity;
    private final DialogBuilder dialog;

    public HotlineCallConfirmListener(SettingsActivity activity, DialogBuilder dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        activity.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:400-0000-000")));
    }
}
