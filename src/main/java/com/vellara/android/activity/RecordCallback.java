package com.vellara.android.activity;

import com.vellara.android.fragment.JsonCallback;

import org.json.JSONObject;

/**
 * Reply of userInvestRecord: ends the pull-to-refresh and shows the records.
 */
public class RecordCallback extends JsonCallback {

    private final InvestRecordActivity owner;

    public RecordCallback(InvestRecordActivity owner) {
        this.owner = owner;
    }

    @Override
    protected void onResult(JSONObject response) {
        owner.listView.onRefreshComplete();
        owner.onRecordsResult(response);
    }
}
