/*
 * Declares the contract for the friend reward list: the view shows FriendRewardInfo rows, receives
 * two amount strings and receives its presenter.
 */
package com.vellara.android.activities.user.friend;

import com.vellara.android.bean.FriendRewardInfo;
import com.vellara.android.utils.base.DataListView;
import com.vellara.android.utils.base.LoadingView;

public interface FriendRewardContract {
    interface View2 extends DataListView<FriendRewardInfo> {
        void setPresenter(Presenter presenter);

        void setAmounts(String amounts, String amounts2);
    }

    interface Presenter extends LoadingView {}
}
