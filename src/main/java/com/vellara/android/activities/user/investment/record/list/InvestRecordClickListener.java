/*
 * Callback that receives the investment record the user tapped in a list.
 */
package com.vellara.android.activities.user.investment.record.list;

import com.vellara.android.bean.MyInvestRecord;

public interface InvestRecordClickListener {

    void onRecordClick(MyInvestRecord myInvestRecord);
}
