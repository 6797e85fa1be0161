/*
 * Declares the two interfaces of the quick-invest screen: the presenter validates and submits an
 * investment, and the View2 implementation supplies the typed amount and shows balance, errors,
 * results and navigation.
 */
package com.vellara.android.activities.invest.quick_invest;

import com.vellara.android.bean.QuickInvestSuccess;
import com.vellara.android.utils.base.BaseView;
import com.vellara.android.utils.base.IBasePresenter;

public class QuickInvestContract {

    interface Presenter extends IBasePresenter {

        void reloadCards();

        void submitInvest();
    }

    interface View2 extends BaseView {
        String getInputAmount();

        void showWxbCount(String pattern);

        void showBalance(String balance);

        void showError(String msg);

        /**
         * Called with true when a request starts and with false when it fails, so the screen can
         * block or restore input.
         */
        void setSubmitting(boolean b);

        void showSuccess(QuickInvestSuccess model);

        void goRealNameAuth();

        void goRecharge();
    }
}
