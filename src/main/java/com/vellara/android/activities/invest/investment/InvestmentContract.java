/*
 * Contract between the investment presenter and its view. The view forwards user actions to the
 * presenter: typing, the all button and the invest button. The presenter pushes text, hints,
 * balances, profit and navigation back through the view's setters, and supplies the TextWatcher
 * the view attaches to its amount field.
 */
package com.vellara.android.activities.invest.investment;

import android.text.TextWatcher;

import com.vellara.android.bean.ConsumingTickets;
import com.vellara.android.bean.ConsumingTicketsListDatas;
import com.vellara.android.bean.InvestProjectDetail;
import com.vellara.android.bean.InvestSuccess;
import com.vellara.android.utils.base.BaseView;
import com.vellara.android.utils.base.Presenter;

public interface InvestmentContract {

    interface InvestmentPresenter extends Presenter {
        /**
         * The fragment adds the returned watcher to its amount field, so every edit reaches the
         * presenter.
         */
        TextWatcher reloadCards();

        void selectConsumingTicket(ConsumingTickets item);

        void onAllClick();

        void onInvestClick();

        void refreshBalance();

        void showEmpty();
    }

    interface InvestmentView extends BaseView {

        void setPresenter(InvestmentPresenter presenter);

        void setAmountText(String text);

        void setAmountHint(String text);

        void showMessage2(String message, int message2);

        void showConsumingTicketList(ConsumingTicketsListDatas ticketListDatas);

        void setProfitText(String text);

        void setBalanceText(String text);

        void setBalancePromptText(String text);

        void showError(String message);

        /**
         * The presenter reads the typed amount through this method rather than keeping its own
         * copy.
         */
        String getInputAmount();

        void showWarning(String s);

        void navigateToSuccess(InvestSuccess success, InvestProjectDetail projectDetail);

        void showNotice(String s);

        void showLoading();

        void hideLoading();

        void showEmptyState();

        void clearInput();

        void showFinishDialog();
    }
}
