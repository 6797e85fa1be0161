/*
 * After every edit, recomputes whether the identity-number field is filled and asks the activity
 * to refresh the bind button.
 */
package com.vellara.android.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

/**
 * The identity-number field: marks it filled and updates the bind button.
 */
public class IdentityTextWatcher implements TextWatcher {

    private final InvestAddBankCardActivity activity;

    public IdentityTextWatcher(InvestAddBankCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Whitespace-only input counts as empty; the flag is set first because updateButtonState
        // reads it.
        activity.identityNoFilled = !TextUtils.isEmpty(s.toString().trim());
        activity.updateButtonState();
    }
}
