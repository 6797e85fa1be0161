/*
 * Declares a list view of InvestRecord rows that receives its presenter, and a presenter that adds
 * nothing beyond LoadingView.
 */
package com.vellara.android.activities.invest;

import com.vellara.android.bean.InvestRecord;
import com.vellara.android.utils.base.DataListView;
import com.vellara.android.utils.base.LoadingView;

public interface RecordContract {

    interface RecordView extends DataListView<InvestRecord> {
        void setPresenter(RecordPresenter presenter);
    }

    interface RecordPresenter extends LoadingView {
    }
}
