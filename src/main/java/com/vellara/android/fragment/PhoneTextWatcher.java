/*
 * Hooked to the phone field, it reacts only after an edit is complete.
 */
package com.vellara.android.fragment;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Typing in the phone field hides the warning.
 */
public class PhoneTextWatcher implements TextWatcher {

    private final FastLoginPhoneFragment fragment;

    public PhoneTextWatcher(FastLoginPhoneFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Each edit clears the warning, whether it is a keystroke, a deletion or a paste.
        fragment.hideWarning();
    }
}
