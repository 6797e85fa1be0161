/*
 * Pull-to-refresh handler for the records list: every pull calls InvestRecordActivity.loadRecords
 * to fetch the records again.
 */
package com.vellara.android.activity;

import android.widget.ListView;

import com.vellara.android.view.pullToRefresh.PullToRefreshBase;

/**
 * Pulling the investment records reloads them.
 */
public class RecordRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {

    private final InvestRecordActivity owner;

    public RecordRefreshListener(InvestRecordActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        owner.loadRecords();
    }
}
