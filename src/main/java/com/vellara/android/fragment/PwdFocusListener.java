/*
 * Hooked to the password field, it hides the warning when the field gains focus.
 */
package com.vellara.android.fragment;

import android.view.View;

/**
 * Focusing the password field hides the warning.
 */
public class PwdFocusListener implements View.OnFocusChangeListener {

    private final FastLoginPwdFragment fragment;

    public PwdFocusListener(FastLoginPwdFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Losing focus does nothing, so the warning stays as it is.
        if (hasFocus) {
            fragment.hideWarning();
        }
    }
}
