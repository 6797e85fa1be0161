/*
 * Holds a final pair of a section title and the FundRecord it wraps, used as one row of the fund
 * record list.
 */
package com.vellara.android.activities.user.fund_record;

import com.vellara.android.bean.FundRecord;

public class FundRecordItem{
    public final String title;
    public final FundRecord record;

    public String getTitle() {
        return title;
    }

    public FundRecord getRecord() {
        return record;
    }

    public FundRecordItem(String title, FundRecord record) {
        this.title = title;
        this.record = record;
    }
}
