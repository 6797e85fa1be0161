package com.vellara.android.fragment;

import org.json.JSONObject;

/**
 * Reply of userLogin; a failed request hands over null.
 */
public class LoginCallback extends JsonCallback {

    private final FastLoginPwdFragment owner;

    public LoginCallback(FastLoginPwdFragment owner) {
        this.owner = owner;
    }

    @Override
    protected void onResult(JSONObject response) {
        owner.handleLoginResponse(response);
    }
}
