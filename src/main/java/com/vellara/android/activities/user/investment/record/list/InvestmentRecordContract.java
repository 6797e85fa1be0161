/*
 * Pairs the two sides of one investment-record tab. The presenter contract extends LoadingView and
 * adds record update and status change. The list view contract adds presenter injection, opening
 * details, tab switching and refreshing a single row.
 */
package com.vellara.android.activities.user.investment.record.list;

import com.vellara.android.bean.MyInvestRecord;
import com.vellara.android.utils.base.DataListView;
import com.vellara.android.utils.base.LoadingView;

public interface InvestmentRecordContract {

    interface RecordPresenterContract extends LoadingView {
        /**
         * 更新数据
         */
        void updateRecord(MyInvestRecord updatedRecord, int position);

        /**
         * 设置tab，避免重复请求
         */
        void setStatus(int status);
    }

    interface RecordViewContract extends DataListView<MyInvestRecord> {

        void setPresenter(RecordPresenterContract presenter);

        void openRecordDetails(MyInvestRecord record, int position);

        void switchToSecondTab();

        void refreshItem(int position);
    }
}
