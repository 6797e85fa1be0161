package com.vellara.android.fragment;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Typing in the password field hides the warning; a password enables the login button.
 */
public class PwdTextWatcher implements TextWatcher {

    private final FastLoginPwdFragment fragment;

    public PwdTextWatcher(FastLoginPwdFragment fragment) {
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
        fragment.hideWarning();
        fragment.loginButton.setSelected(s.length() > 0);
    }
}
