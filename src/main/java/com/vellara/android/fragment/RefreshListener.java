package com.vellara.android.fragment;

import android.widget.ScrollView;

import com.vellara.android.view.pullToRefresh.PullToRefreshBase;

/**
 * Pulling the vault tab reloads the asset.
 */
public class RefreshListener implements PullToRefreshBase.OnRefreshListener<ScrollView> {

    private final HomeMyVaultFragment owner;

    public RefreshListener(HomeMyVaultFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onRefresh(PullToRefreshBase<ScrollView> refreshView) {
        owner.loadMyAsset();
    }
}
