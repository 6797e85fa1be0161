/*
 * Opens a project's detail when an investment-record row is tapped, using that record's investment
 * code.
 */
package com.vellara.android.activity;

import android.view.View;
import android.widget.AdapterView;

import com.vellara.android.bean.MyInvestRecord;

/**
 * A record opens its project's detail.
 */
public class RecordItemClickListener implements AdapterView.OnItemClickListener {

    private final InvestRecordActivity activity;

    public RecordItemClickListener(InvestRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Object item = parent.getItemAtPosition(position);
        // Rows whose item is not a MyInvestRecord, null included, are ignored.
        if (item instanceof MyInvestRecord) {
            activity.openProjectDetail(((MyInvestRecord) item).getInvestmentCode());
        }
    }
}
