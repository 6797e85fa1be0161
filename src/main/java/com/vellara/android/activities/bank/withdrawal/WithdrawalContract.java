/*
 * Defines the contract between the withdrawal screen and its presenter. WithdrawalActivity
 * implements View2, and the presenter it creates implements Presenter.
 */
package com.vellara.android.activities.bank.withdrawal;

import com.vellara.android.bean.CashBankInfo;
import com.vellara.android.utils.base.BaseView;

import java.util.List;

public interface WithdrawalContract {

    interface View2 extends BaseView {

        void showCardInfo(int imageByCardName, String bank_info, String hasValue, String mRate);

        void showBankList(List<CashBankInfo> bankCards, int checkedIndex);

        void setUserInfoVisible(boolean isShow);

        void closeView();

        void openAddBankCard();
    }

    interface Presenter extends com.vellara.android.utils.base.Presenter {

        /**
         * WithdrawalActivity calls this with the amount, the check code, the displayed city text,
         * the identity ID text and the button's validate type, in that order.
         */
        void submitWithdrawal(String money, String code, String password, String address, int validateType);

        void reloadCards();

        void onBankSelected(int bankIndex);

        void reload();
    }


}
