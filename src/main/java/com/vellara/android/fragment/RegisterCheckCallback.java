package com.vellara.android.fragment;

import org.json.JSONObject;

/**
 * Reply of isRegisterUser; a failed request hands over null.
 */
public class RegisterCheckCallback extends JsonCallback {

    private final FastLoginPhoneFragment owner;

    public RegisterCheckCallback(FastLoginPhoneFragment owner) {
        this.owner = owner;
    }

    @Override
    protected void onResult(JSONObject response) {
        owner.handleCheckResponse(response);
    }
}
