package com.vellara.android.activity;

import com.vellara.android.fragment.JsonCallback;

import org.json.JSONObject;

/**
 * Reply of myAsset; a failed request hands over null, which is ignored.
 */
public class MyAssetCallback extends JsonCallback {

    private final AccountManagementActivity owner;

    public MyAssetCallback(AccountManagementActivity owner) {
        this.owner = owner;
    }

    @Override
    protected void onResult(JSONObject response) {
        owner.handleAssetResponse(response);
    }
}
