/*
 * Wraps a single InvestmentRecordDetailsBean as the recordInfo property, null until setRecordInfo
 * runs.
 */
package com.vellara.android.bean;

public class RecordInfoBean {

    private InvestmentRecordDetailsBean recordInfo;

    public InvestmentRecordDetailsBean getRecordInfo() {
        return recordInfo;
    }

    public void setRecordInfo(InvestmentRecordDetailsBean recordInfo) {
        this.recordInfo = recordInfo;
    }
}
