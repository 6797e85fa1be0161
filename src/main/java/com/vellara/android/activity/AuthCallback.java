package com.vellara.android.activity;

import com.vellara.android.fragment.JsonCallback;

import org.json.JSONObject;

/**
 * Reply of authenticateID; a failed request hands over null.
 */
public class AuthCallback extends JsonCallback {

    private final InvestAddBankCardActivity owner;

    public AuthCallback(InvestAddBankCardActivity owner) {
        this.owner = owner;
    }

    @Override
    protected void onResult(JSONObject response) {
        owner.onAuthResult(response);
    }
}
