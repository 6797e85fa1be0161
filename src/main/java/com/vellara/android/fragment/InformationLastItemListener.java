package com.vellara.android.fragment;

import com.vellara.android.view.pullToRefresh.PullToRefreshBase;

/**
 * Reaching the end of the notice list loads its next page.
 */
public class InformationLastItemListener implements PullToRefreshBase.OnLastItemVisibleListener {

    private final InformationListFragment fragment;

    public InformationLastItemListener(InformationListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLastItemVisible() {
        fragment.page++;
        fragment.loadPage(fragment.page);
    }
}
