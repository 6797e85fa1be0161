/*
 * After every edit, recomputes whether the card-number field is filled and asks the activity to
 * refresh the bind button.
 */
package com.vellara.android.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

/**
 * The card-number field: marks it filled and updates the bind button.
 */
public class BankNoTextWatcher implements TextWatcher {

    private final InvestAddBankCardActivity activity;

    public BankNoTextWatcher(InvestAddBankCardActivity activity) {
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
        // Whitespace-only input counts as empty, so spaces alone never enable the button; the flag
        // must be set before updateButtonState reads it.
        activity.bankNoFilled = !TextUtils.isEmpty(s.toString().trim());
        activity.updateButtonState();
    }
}
