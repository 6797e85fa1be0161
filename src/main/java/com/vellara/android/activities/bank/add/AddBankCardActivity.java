/*
 * Screen where the user enters a bank card number and picks a bank, driven by the presenter it
 * creates in createPresenter. Each edit of the card field goes to the presenter, which may call
 * selectBank to move the spinner. The commit button sends the entered text and the spinner
 * position to submitBankCard. The presenter fills the spinner and name label through
 * showBankOptions and, after a successful submit, calls navigateToNext, where flowType chooses
 * between top-up, withdrawal, or returning a reload result to the caller.
 */
package com.vellara.android.activities.bank.add;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatSpinner;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.vellara.android.R;
import com.vellara.android.activities.bank.top_up.TopUpActivity;
import com.vellara.android.activities.bank.withdrawal.WithdrawalActivity;
import com.vellara.android.utils.base.MVPToolbarBaseActivity;
import com.vellara.android.utils.base.Presenter;
import com.vellara.android.view.EditTextWithDelete;

public class AddBankCardActivity extends MVPToolbarBaseActivity implements BankCardAddContract.BankCardAddView {

    @BindView(R.id.bank_card_add_user_name_tv) TextView bankCardAddUserNameTv;
    @BindView(R.id.bank_card_add_code_et) EditTextWithDelete bankCardAddCodeEt;
    @BindView(R.id.bank_card_add_selected_bank_spinner) AppCompatSpinner bankCardAddSelectedBankSpinner;
    @BindView(R.id.bank_card_add_commit_btn) AppCompatButton bankCardAddCommitBtn;

    private int flowType;

    /**
     * Returns the layout resource id for this screen rather than a check result.
     */
    @Override
    public int checkGesturePassword() {
        return R.layout.activity_invest_add_bank_card;
    }

    @Override
    public void getIntentData(Bundle savedInstanceState) {
        // flowType is read only from a saved state bundle under the key INTERLOCK; on first
        // creation the bundle is null and flowType stays 0, which navigateToNext handles in its
        // default branch.
        if (savedInstanceState != null) {
            flowType = savedInstanceState.getInt("INTERLOCK");
        }
    }

    @Override
    protected String getToolbarTitle(Button toolbarTitle) {
        return "添加银行卡";
    }

    @Override
    protected Presenter createPresenter() {
        return newPresenter();
    }

    /**
     * Subclasses can override newPresenter to supply a different presenter implementation.
     */
    protected BankCardAddContract.BankCardAddPresenter newPresenter() {
        return new BankCardAddPresenterImpl(this, this);
    }

    @Override
    public void initView() {
        bankCardAddCodeEt.setShowType(true);
    }

    @Override
    protected void initData() {
        bankCardAddCodeEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                ((BankCardAddContract.BankCardAddPresenter)presenter).onCardCodeChanged(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // On back, the caller receives RESULT_OK with is_finish set instead of a cancelled result,
        // and the key event still goes on to super.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Intent intent = new Intent();
            intent.putExtra("vellara.extra.is_finish", true);
            setResult(RESULT_OK,intent);
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void navigateToNext() {
        Bundle bundle = new Bundle();
        // flowType is passed on under the same key so the next screen sees the same value.
        bundle.putInt("INTERLOCK", flowType);
        switch (flowType) {
            case 1://充值
                navigateTo(TopUpActivity.class, bundle);
                finish();
                break;
            case 2://提现
                navigateTo(WithdrawalActivity.class, bundle);
                finish();
                break;
            // With flowType 0 or any other unlisted value, this screen finishes and returns
            // is_reload true to the caller.
            default:
                Intent intent = new Intent();
                intent.putExtra("vellara.extra.is_reload", true);
                setResult(RESULT_OK,intent);
                finish();
                break;
        }
    }

    @Override
    public void showBankOptions(String[] bankNames, String realName) {
        bankCardAddUserNameTv.setText(realName);
        ArrayAdapter<String> arrayAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, bankNames);
        // Spinner positions map one to one onto the indexes of bankNames, which selectBank and
        // submitBankCard both rely on.
        bankCardAddSelectedBankSpinner.setAdapter(arrayAdapter);
    }

    @Override
    public void selectBank(int position) {
        // position is an index into the array last given to showBankOptions.
        bankCardAddSelectedBankSpinner.setSelection(position);
    }


    @OnClick(R.id.bank_card_add_commit_btn)
    public void onClick() {
        ((BankCardAddContract.BankCardAddPresenter)presenter).submitBankCard(bankCardAddCodeEt.getTextString(),bankCardAddSelectedBankSpinner.getSelectedItemPosition());
    }
}
