/*
 * Passes each JSON reply straight to the owning activity's onBindResult, so that method has to
 * handle a null response.
 */
package com.vellara.android.activity;

import com.vellara.android.fragment.JsonCallback;

import org.json.JSONObject;

/**
 * Reply of addCashBankCard; a failed request hands over null.
 */
public class AddCardCallback extends JsonCallback {

    private final InvestAddBankCardActivity owner;

    public AddCardCallback(InvestAddBankCardActivity owner) {
        this.owner = owner;
    }

    @Override
    protected void onResult(JSONObject response) {
        owner.onBindResult(response);
    }
}
