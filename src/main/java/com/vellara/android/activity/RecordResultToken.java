/*
 * Gives Gson the generic type TotalResultObject<MyInvestRecordListDatas> so the investment-record
 * reply parses with its list.
 */
package com.vellara.android.activity;

import com.google.gson.reflect.TypeToken;
import com.vellara.android.bean.MyInvestRecordListDatas;
import com.vellara.android.bean.TotalResultObject;

/**
 * Gson type of the userInvestRecord reply.
 */
public class RecordResultToken extends TypeToken<TotalResultObject<MyInvestRecordListDatas>> {

    public RecordResultToken(InvestRecordActivity owner) {
        super();
    }
}
