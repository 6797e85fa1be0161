package com.vellara.android.activity;

import com.vellara.android.fragment.JsonCallback;

import org.json.JSONObject;

/**
 * Reply of queryUserCashBankCard; a failed request hands over null, which is ignored.
 */
public class BankCardResponseCallback extends JsonCallback {

    private final TransferOutAccountActivity owner;

    public BankCardResponseCallback(TransferOutAccountActivity owner) {
        this.owner = owner;
    }

    @Override
    protected void onResult(JSONObject response) {
        owner.handleBankCardResponse(response);
    }
}
