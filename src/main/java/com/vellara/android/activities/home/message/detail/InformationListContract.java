/*
 * Pairs a presenter that can reload cards with a view that shows lists of Zixun items, receives
 * its presenter, opens one item and retries.
 */
package com.vellara.android.activities.home.message.detail;

import com.vellara.android.bean.ZixunListData.Zixun;
import com.vellara.android.utils.base.DataListView;
import com.vellara.android.utils.base.LoadingView;

public interface InformationListContract {

   public interface Presenter extends LoadingView {

        void reloadCards();
    }

    public interface View2 extends DataListView<Zixun> {

        void setPresenter(Presenter presenter);

        void openDetail(Zixun zixunListData);

        void onRetry();
    }
}
