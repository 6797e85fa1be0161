/*
 * Connects the add-card view and presenter: the presenter drives bank options, selection and
 * navigation on the view, and receives card text changes and the submit request.
 */
package com.vellara.android.activities.bank.add;

import com.vellara.android.utils.base.BaseView;
import com.vellara.android.utils.base.Presenter;

public interface BankCardAddContract {
    interface BankCardAddView extends BaseView{
        void navigateToNext();

        void showBankOptions(String[] bankList, String name);

        void selectBank(int position);
    }

    interface BankCardAddPresenter extends Presenter{
        void onCardCodeChanged(String s);

        void submitBankCard(String toString, int selectedItemPosition);
    }
}
