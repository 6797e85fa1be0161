/*
 * Pairs a list view of InvestProjectList rows with a presenter contract. ProjectListPresenter
 * implements the presenter and hands itself to the view through setPresenter, after which the view
 * reports row changes and opens detail pages.
 */
package com.vellara.android.activities.invest;

import com.vellara.android.bean.InvestProjectDetail;
import com.vellara.android.bean.InvestProjectList;
import com.vellara.android.utils.base.DataListView;
import com.vellara.android.utils.base.LoadingView;

public interface ProjectContract {

    interface ListView2 extends DataListView<InvestProjectList> {
        void setPresenter(DetailPresenter presenter);

        void notifyItemChanged(int index);

        void openDetail(InvestProjectList item, int position);
    }

    interface DetailPresenter extends LoadingView {
        void updateDetail(int pos, InvestProjectDetail data);
        int reloadCards();
    }
}
