/*
 * Pairs the bank card screen's view callbacks with its presenter actions: the presenter loads
 * cards and handles card removal, while the view shows the list, the empty state, the removal
 * sheet and the withdrawal screen.
 */
package com.vellara.android.activities.bank.manager;

import com.vellara.android.bean.BankCardInfo;
import com.vellara.android.utils.base.BasePresenterInterface;
import com.vellara.android.utils.base.BaseView;

import java.util.List;

/**
 * 银行卡管理契约
 *
 */

public interface BankcardManagerContract {
    interface View2 extends BaseView{
        void showBankCards(List<BankCardInfo> data);
        void removeCard(int position);
        void showContent2();
        void showRemoveDialog(String content,int position);
        void showEmpty2();
        void goWithdrawal();
    }
    interface Presenter extends BasePresenterInterface{
        void reloadCards();
        void onCardClick(int position);
        void onUnbindRequest(int position);
    }
}
