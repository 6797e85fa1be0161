package com.vellara.android.fragment;

import org.json.JSONObject;

/**
 * Reply of uploadUserHeadPortrait; a failed request hands over null.
 */
public class AvatarUploadCallback extends JsonCallback {

    private final HomeMyVaultFragment fragment;

    public AvatarUploadCallback(HomeMyVaultFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    protected void onResult(JSONObject response) {
        try {
            fragment.handleAvatarResponse(response);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
