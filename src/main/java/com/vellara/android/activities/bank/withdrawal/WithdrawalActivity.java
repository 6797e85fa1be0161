/*
 * Runs the cash withdrawal screen and acts as the view half of WithdrawalContract, with a
 * WithdrawalPresenter doing the work. User actions such as tapping the card, picking a city,
 * asking about a forgotten ID or submitting are dispatched through one onClick. That method either
 * calls the presenter or opens local UI. The presenter calls back through showCardInfo,
 * showBankList, setUserInfoVisible, closeView and openAddBankCard. The bank list bottom sheet is
 * stored in a field that openAddBankCard reads to dismiss it. Returning from the add-card screen
 * can trigger a presenter reload through onActivityResult.
 */
package com.vellara.android.activities.bank.withdrawal;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.vellara.android.AppPreferences;
import com.vellara.android.R;
import com.vellara.android.activities.bank.BankCardSelectAdapter;
import com.vellara.android.activities.bank.add.AddBankCardActivity;
import com.vellara.android.bean.CashBankInfo;
import com.vellara.android.utils.base.MVPToolbarBaseActivity;
import com.vellara.android.utils.base.Presenter;
import com.vellara.android.utils.common.ViewActionListener;
import com.vellara.android.utils.common.manager.ScreenAdapter;
import com.vellara.android.utils.dialog.DialogHelper;
import com.vellara.android.utils.http.NetworkUtils;
import com.vellara.android.view.GetValidateButton;
import com.vellara.android.view.city_selected.widget.CityPickerView;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

@NBSInstrumented
public class WithdrawalActivity extends MVPToolbarBaseActivity implements WithdrawalContract.View2 {

    @BindView(R.id.withdrawal_card_img) ImageView withdrawalCardImg;
    @BindView(R.id.withdrawal_card_info_tv) TextView withdrawalCardInfoTv;
    @BindView(R.id.withdrawal_card_max_money_tv) TextView withdrawalCardMaxMoneyTv;
    @BindView(R.id.withdrawal_card) LinearLayout withdrawalCard;
    @BindView(R.id.withdrawal_money_et) EditText withdrawalMoneyEt;
    @BindView(R.id.withdrawal_code_tv) TextView withdrawalCodeTv;
    @BindView(R.id.withdrawal_check_code_et) EditText withdrawalCheckCodeEt;
    @BindView(R.id.getValidateButton) GetValidateButton getValidateButton;
    @BindView(R.id.withdrawal_selected_city_tv) TextView withdrawalSelectedCityTv;
    @BindView(R.id.withdrawal_identity_id_et) EditText withdrawalIdentityIdEv;
    @BindView(R.id.withdrawal_user_info_group) LinearLayout withdrawalUserInfoGroup;
    @BindView(R.id.withdrawal_forget_identity_id_tv) TextView withdrawalForgetIdentityIdTv;
    @BindView(R.id.withdrawal_poundage_tv) TextView withdrawalPoundageTv;
    @BindView(R.id.withdrawal_commit_btn) AppCompatButton withdrawalCommitBtn;
    @BindView(R.id.withdrawal_language_tv) TextView withdrawalLanguageTv;
    /**
     * Replaced by each showBankList call. openAddBankCard reads it to dismiss the sheet, so that
     * method relies on showBankList having created one.
     */
    private android.support.design.widget.BottomSheetDialog dialog;


    @Override
    protected String getToolbarTitle(Button rightBtn) {
        return "提现";
    }

    /**
     * Delegates to createPresenter3, which passes this activity to the presenter as both
     * arguments.
     */
    @Override protected Presenter createPresenter() {
        return createPresenter3();
    }

    protected WithdrawalContract.Presenter createPresenter3() {
        return new WithdrawalPresenter(this, this);
    }


    /**
     * Despite its name, this override returns the layout resource for the screen, and that layout
     * must contain every id the view binder looks up.
     */
    @Override
    public int checkGesturePassword() {
        return R.layout.activity_transfer_out_account;
    }

    @Override
    public void getIntentData(Bundle savedInstanceState) {

    }

    @Override
    public void initView() {
        // The validate button is given two type codes and the language text view, and its
        // getValidateType value is later passed to submitWithdrawal.
        getValidateButton.setValidateType(10, 11);
        getValidateButton.setVideoSendText(withdrawalLanguageTv);
        // Assumes the stored user info is present, since getMobilePhone is called on it directly.
        getValidateButton.setPhoneNumber(AppPreferences.getInstance().getUserInfo().getMobilePhone());
    }

    @Override
    protected void initData() {

        //解决输入.的处理
        withdrawalMoneyEt.addTextChangedListener(new TextWatcher() {
            // Calling setText here fires this watcher again with the new text, so each rewrite
            // must produce text that the checks leave alone.
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // A lone "." becomes "0." with the cursor after the dot; the reassigned s then
                // passes the next check, because its second character is ".".
                if (s.toString().trim().equals(".")) {
                    s = "0" + s;
                    withdrawalMoneyEt.setText(s);
                    withdrawalMoneyEt.setSelection(2);
                }

                // Blocks leading zeros. If the text starts with "0" and its second character is
                // not ".", only the "0" is kept. For example "07" becomes "0", while "0.5" is left
                // as it is.
                if (s.toString().startsWith("0") && s.toString().trim().length() > 1) {

                    if (!s.toString().substring(1, 2).equals(".")) {

                        withdrawalMoneyEt.setText(s.subSequence(0, 1));
                        withdrawalMoneyEt.setSelection(1);

                    }

                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            // Limits the amount to two decimal places by deleting the one character right after
            // the second decimal. For example "12.345" has index 2 and 6 - 2 - 1 = 3 digits after
            // the dot, so delete(5, 6) leaves "12.34". index > 0 skips text with no dot or a
            // leading dot.
            @Override
            public void afterTextChanged(Editable s) {
                String a = s.toString();
                int index = a.indexOf(".");
                if (index > 0 && a.length() - index - 1 > 2) {
                    s.delete(index + 3, index + 4);
                }
            }
        });


        //处理错误状态按钮的点击事件
        stateLayout.setErrorAction(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The retry on the error state does nothing while offline. Otherwise it shows
                // loading and asks the presenter to reload.
                if (NetworkUtils.isNetworkConnected()) {
                    showLoading();
                    ((WithdrawalContract.Presenter) presenter).reload();
                }
            }
        });

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Reloads only on RESULT_OK with the "vellara.extra.is_reload" extra set. A cancelled or
        // extra-less result leaves the current data.
        if (resultCode == RESULT_OK) {
            if (data != null) {
                boolean isReload = data.getBooleanExtra("vellara.extra.is_reload", false);
                if (isReload) ((WithdrawalContract.Presenter) presenter).reload();
            }
        }
    }

    /**
     * Shared handler for the four views wired by the view binder, which arrive here through its
     * debouncing listeners.
     */
    @OnClick({R.id.withdrawal_card, R.id.withdrawal_selected_city_tv, R.id.withdrawal_forget_identity_id_tv, R.id.withdrawal_commit_btn}) public void onClick(
        View v) {
        switch (v.getId()) {
            case R.id.withdrawal_card:
                ((WithdrawalContract.Presenter) presenter).reloadCards();
                break;
            case R.id.withdrawal_selected_city_tv:
                showCityPicker();
                break;
            case R.id.withdrawal_forget_identity_id_tv:
                // The prompt has a null title and fixed message text, and the analytics event is
                // recorded after the dialog is shown.
                DialogHelper.showPromptDialog(this, null, "可拨打银行客服电话咨询");
                MobclickAgent.onEvent(getContext(),"withdrawal_forget_button");
                break;
            case R.id.withdrawal_commit_btn:
                // The four fields are read as raw text, untrimmed. They go to the presenter in the
                // order money, check code, city, then identity ID, with the validate type last.
                String identityId = withdrawalIdentityIdEv.getText().toString();
                String city = withdrawalSelectedCityTv.getText().toString();
                ((WithdrawalContract.Presenter) presenter).submitWithdrawal(withdrawalMoneyEt.getText().toString(), withdrawalCheckCodeEt.getText().toString(), city, identityId, getValidateButton.getValidateType());
                MobclickAgent.onEvent(getContext(),"withdrawal_button");
                break;

        }
    }

    @Override
    public void setUserInfoVisible(boolean isShow) {
        if(isShow) {
            withdrawalUserInfoGroup.setVisibility(View.VISIBLE);
        }else{
            withdrawalUserInfoGroup.setVisibility(View.GONE);
        }
    }

    /**
     * 显示提现银行卡列表
     */
    @Override
    public void showBankList(List<CashBankInfo> bankCards, int checkedIndex) {
        // A new bottom sheet is built on every call, replacing the previous one in the field.
        dialog = new android.support.design.widget.BottomSheetDialog(this);
        View dialog_content = getLayoutInflater().inflate(R.layout.dialog_selected_bank, null);

        ImageView close = ((ImageView) dialog_content.findViewById(R.id.bank_selected_dialog_close_img));
        RelativeLayout bank_card_add = ((RelativeLayout) dialog_content.findViewById(R.id.bank_card_selected_add_group));
        RecyclerView card_list = ((RecyclerView) dialog_content.findViewById(R.id.bank_card_selected_recycler));

        card_list.setLayoutManager(new LinearLayoutManager(this));

        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        // Adding a card goes through openAddBankCard, which dismisses this sheet before starting
        // the add-card screen.
        bank_card_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openAddBankCard();
            }
        });


        // The adapter runs in MODE_MAX_CASH and starts with checkedIndex marked as selected.
        BankCardSelectAdapter adapter = new BankCardSelectAdapter(bankCards, this, BankCardSelectAdapter.MODE_MAX_CASH);
        adapter.setSelectedPosition(checkedIndex);
        // The clicked adapter position goes to the presenter before the sheet is dismissed, so the
        // presenter receives an index into the same bankCards list.
        adapter.setOnItemClickListener(new ViewActionListener() {
            @Override
            public void onViewAction(View v, int position) {
                ((WithdrawalContract.Presenter) presenter).onBankSelected(position);
                dialog.dismiss();
            }
        });
        card_list.setAdapter(adapter);

        dialog.setContentView(dialog_content);

        dialog.show();
    }


    /**
     * 显示银行卡信息
     */
    @Override
    public void showCardInfo(int imageByCardName, String bank_info, String hasValue, String mRate) {
        // Fills the card area from the presenter's values: a drawable resource id, the card
        // description, the amount text and the fee text.
        withdrawalCardImg.setImageResource(imageByCardName);
        withdrawalCardInfoTv.setText(bank_info);
        withdrawalCardMaxMoneyTv.setText(hasValue);
        withdrawalPoundageTv.setText(mRate);
    }

    /**
     * 关闭这个界面
     */
    @Override
    public void closeView() {
        finish();
    }

    /**
     * 打开添加银行卡界面
     */
    @Override
    public void openAddBankCard() {

        // Closes the bank list first, so the sheet is not left open behind the add-card screen.
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
        // Uses request code 0, but onActivityResult ignores the request code, so any RESULT_OK
        // carrying the reload extra triggers presenter.reload.
        startActivityForResult(new Intent(this, AddBankCardActivity.class), 0);
    }


    public void showCityPicker() {
        //弹出输入框
        final CityPickerView cityPickerView = new CityPickerView(this);
        // The picker returns its selection as varargs, and this listener reads four elements from
        // it.
        cityPickerView.setOnCityItemClickListener(new CityPickerView.OnCityItemClickListener() {
            @Override
            public void onSelected(String... citySelected) {
                //返回结果
                //citySelected[0]  省份
                //citySelected[1]  城市
                //citySelected[2]  区/县


                String province = citySelected[0];
                String city = citySelected[1];
                String area = citySelected[2];
                String id = citySelected[3];

                // The first three parts are joined with no separator. For example, "A", "B" and
                // "C" display as "ABC", and this displayed text is what submitWithdrawal later
                // receives as the city.
                withdrawalSelectedCityTv.setText(province + city + area);
                MobclickAgent.onEvent(getContext(),"withdrawal_city_selected_button");
            }
        });
        cityPickerView.setTextColor(ContextCompat.getColor(this,R.color.text_black_color));
        // A base size of 30 is scaled to the screen by ScreenAdapter, and the wheel shows 6 items
        // and wraps around.
        cityPickerView.setTextSize(ScreenAdapter.toPixels(30.0F));
        cityPickerView.setVisibleItems(6);
        cityPickerView.setIsCyclic(true);
        cityPickerView.show();
    }
}
