package com.vellara.android.fragment;

import org.json.JSONObject;

/**
 * Reply of fastRegister; a failed request hands over null, which is ignored.
 */
public class FastRegisterCallback extends JsonCallback {

    private final FastLoginRegisterFragment owner;

    public FastRegisterCallback(FastLoginRegisterFragment owner) {
        this.owner = owner;
    }

    @Override
    protected void onResult(JSONObject response) {
        FastLoginRegisterFragment.deliverRegisterResult(owner, response);
    }
}
