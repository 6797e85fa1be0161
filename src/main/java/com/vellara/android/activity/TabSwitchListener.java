package com.vellara.android.activity;

import com.vellara.android.view.SlidingTab;

/**
 * A tab of the investment records shows the records of its status.
 */
public class TabSwitchListener implements SlidingTab.OnSlidingTabSwitchListener {

    private final InvestRecordActivity activity;

    public TabSwitchListener(InvestRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTabSwitched(int index) {
        activity.currentStatus = InvestRecordActivity.RecordStatus.values()[index];
        activity.refreshList();
    }
}
