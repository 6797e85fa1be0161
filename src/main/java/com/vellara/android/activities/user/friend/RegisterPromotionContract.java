/*
 * Declares the contract for the registered-user promotion list: the view shows RegisteUserInfo
 * rows, takes two count strings and receives its presenter.
 */
package com.vellara.android.activities.user.friend;

import com.vellara.android.bean.RegisterPromotionInfo;
import com.vellara.android.utils.base.DataListView;
import com.vellara.android.utils.base.LoadingView;

public interface RegisterPromotionContract {
    interface View2 extends DataListView<RegisterPromotionInfo.RegisteUserInfo> {
        void setAmounts(String userNums, String investNums);

        void setPresenter(Presenter presenter);
    }

    interface Presenter extends LoadingView {}
}
