/*
 * Watches the code field of the fast-register step and reacts after each edit. Every change hides
 * the warning and marks the register button selected only when the trimmed code has exactly six
 * characters.
 */
package com.vellara.android.fragment;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

/**
 * The code field of the fast-register step: a six-character code enables the register button.
 */
public class FastLoginCodeWatcher implements TextWatcher {

    private final FastLoginRegisterFragment fragment;

    public FastLoginCodeWatcher(FastLoginRegisterFragment fragment) {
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
        fragment.warningText.setVisibility(View.INVISIBLE);
        // Trim drops outer spaces before counting: "123456" selects the button, "12345 " counts 5
        // and does not.
        fragment.registerButton.setSelected(s.toString().trim().length() == 6);
    }
}
