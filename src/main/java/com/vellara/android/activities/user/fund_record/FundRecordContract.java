/*
 * Declares the fund record contract: the view lists FundRecordItem rows and opens a record's
 * details, and the presenter also accepts a type filter.
 */
package com.vellara.android.activities.user.fund_record;

import com.vellara.android.bean.FundRecord;
import com.vellara.android.utils.base.DataListView;
import com.vellara.android.utils.base.LoadingView;

public class FundRecordContract {

    interface View2 extends DataListView<FundRecordItem> {
        void showDetail(FundRecord item);
    }

    interface Presenter extends LoadingView {
        void setType(int i);
    }
}
