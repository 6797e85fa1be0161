package com.vellara.android.activity;

import android.view.View;

/**
 * Back button of the account screen: closes it.
 */
public class AccountBackListener implements View.OnClickListener {

    private final AccountManagementActivity activity;

    public AccountBackListener(AccountManagementActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
