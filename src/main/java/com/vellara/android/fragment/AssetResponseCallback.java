package com.vellara.android.fragment;

import com.loopj.android.http.TextHttpResponseHandler;
import com.vellara.android.R;
import com.vellara.android.util.ToastUtils;

import org.apache.http.Header;

/**
 * Reply of myAsset on the vault tab; the pull-to-refresh ends either way.
 */
public class AssetResponseCallback extends TextHttpResponseHandler {

    private final HomeMyVaultFragment fragment;

    public AssetResponseCallback(HomeMyVaultFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, String responseString) {
        if (fragment.isAdded()) {
            fragment.handleAssetResponse(responseString);
        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
        if (fragment.isAdded()) {
            ToastUtils.showToast(fragment.getActivity(), R.string.http_exception_error);
        }
    }

    @Override
    public void onFinish() {
        fragment.refreshScrollView.onRefreshComplete();
    }
}
