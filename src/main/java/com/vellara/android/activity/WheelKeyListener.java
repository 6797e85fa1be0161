/*
 * Closes the bank wheel's popup when the back key is pressed while the popup is showing, and
 * leaves every other key to the view's normal handling.
 */
package com.vellara.android.activity;

import android.view.KeyEvent;
import android.view.View;

/**
 * The back key on the bank wheel closes its popup.
 */
public class WheelKeyListener implements View.OnKeyListener {

    private final InvestAddBankCardActivity activity;

    public WheelKeyListener(InvestAddBankCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Returning true consumes this back press, so it closes only the popup. Without the popup
        // showing, false lets the back key reach the screen as usual.
        if (keyCode == KeyEvent.KEYCODE_BACK && activity.bankPopup.isShowing()) {
            activity.bankPopup.dismiss();
            return true;
        }
        return false;
    }
}
