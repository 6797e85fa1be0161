package com.vellara.android.fragment;

import android.widget.ListView;

import com.vellara.android.view.pullToRefresh.PullToRefreshBase;

/**
 * Pulling the notice list reloads its first page.
 */
public class InformationRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {

    private final InformationListFragment owner;

    public InformationRefreshListener(InformationListFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        owner.page = 1;
        owner.loadPage(owner.page);
    }
}
