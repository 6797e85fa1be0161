/*
 * Screen for topping up a balance from a chosen bank card, acting as the view half of an MVP pair
 * with TopUpPresenterImpl. Creating the presenter starts the card load, and the presenter then
 * calls back into showCardInfo, showCardSelector, addBankCard, openPayment, setCommitEnabled and
 * finishWithReload. Taps on the card row and the commit button go to onClick and are handed to the
 * presenter. Payment results come back through handler2 into handlePayResult, and a reload flag in
 * result intents ties this screen to the add-card screen it opens.
 */
package com.vellara.android.activities.bank.top_up;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.BottomSheetDialog;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.vellara.android.R;
import com.vellara.android.activities.bank.BankCardSelectAdapter;
import com.vellara.android.activities.bank.add.AddBankCardActivity;
import com.vellara.android.bean.CashBankInfo;
import com.vellara.android.utils.base.MVPToolbarBaseActivity;
import com.vellara.android.utils.base.Presenter;
import com.vellara.android.utils.common.ValidateUtils;
import com.vellara.android.utils.common.ViewActionListener;
import com.vellara.android.utils.http.CryptoUtils;
import com.vellara.android.utils.http.NetworkUtils;
import com.vellara.android.utils.http.SignKeyManager;
import com.vellara.android.view.EditTextWithDelete;
import com.umeng.analytics.MobclickAgent;
import com.yintong.b.a.a_2;

import java.util.List;

/**
 * 充值
 */
@NBSInstrumented
public class TopUpActivity extends MVPToolbarBaseActivity implements TopUpContract.TopUpView {
    /**
     * 选择银行卡弹窗
     */
    private BottomSheetDialog bankDialog;

    @BindView(R.id.top_up_card_img)
    ImageView topUpCardImg;
    @BindView(R.id.top_up_card_info_tv)
    TextView topUpCardInfoTv;
    @BindView(R.id.top_up_card_max_money_tv)
    TextView topUpCardMaxMoneyTv;
    @BindView(R.id.top_up_card)
    LinearLayout topUpCard;
    @BindView(R.id.top_up_money_et)
    EditTextWithDelete topUpMoneyEt;
    @BindView(R.id.top_up_commit_btn)
    AppCompatButton topUpCommitBtn;


    /**
     * Despite its name, this supplies the content layout resource for the screen.
     */
    @Override
    public int checkGesturePassword() {
        return R.layout.activity_recharge;
    }

    @Override
    protected String getToolbarTitle(Button toolbarRightBtn) {
        return "充值";
    }

    /**
     * Forwards every message to the presenter, which acts only on what 1001, the code openPayment
     * passes along with this handler.
     */
    @SuppressLint("HandlerLeak")
    Handler handler2 = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            //支付状态处理
            ((TopUpContract.TopUpPresenter) presenter).handlePayResult(msg);
            super.handleMessage(msg);
        }
    };


    @Override
    protected Presenter createPresenter() {
        return createPresenter2();
    }


    /**
     * Constructing the presenter immediately shows progress and requests the card list, so no
     * separate load call is needed here.
     */
    protected TopUpContract.TopUpPresenter createPresenter2() {
        return new TopUpPresenterImpl(this, this);
    }

    @Override
    public void getIntentData(Bundle intentData) {

    }

    @Override
    public void initView() {

    }

    /**
     * Input rules for the amount: a lone dot becomes "0." with the cursor after it. A leading zero
     * not followed by a dot is cut back to "0", so typing "05" leaves "0". At most two decimals
     * are kept.
     */
    @Override
    protected void initData() {
        topUpMoneyEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // setText here retriggers the watcher with "0.", which then passes both checks
                // unchanged.
                if (s.toString().trim().equals(".")) {
                    s = "0" + s;
                    topUpMoneyEt.setText(s);
                    topUpMoneyEt.setSelection(2);
                }

                if (s.toString().startsWith("0")
                        && s.toString().trim().length() > 1) {
                    if (!s.toString().substring(1, 2).equals(".")) {
                        topUpMoneyEt.setText(s.subSequence(0, 1));
                        topUpMoneyEt.setSelection(1);
                    }
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // With "12.345", posDot is 2 and 6-2-1 = 3 decimals, so the character at index 5
                // is deleted, leaving "12.34". A posDot of -1 (no dot) or 0 (leading dot) returns
                // early.
                String temp = s.toString();
                // 如果出现.
                int posDot = temp.indexOf(".");
                if (posDot <= 0) {
                    return;
                }
                // 如果.后面出现了2位数以上
                if (temp.length() - posDot - 1 > 2) {
                    // 删除掉超出的部分
                    s.delete(posDot + 3, posDot + 4);
                }
            }
        });
        // The error view's retry reloads cards only when a network is available; otherwise the tap
        // does nothing.
        stateLayout.setErrorAction(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (NetworkUtils.isNetworkAvailable()) {
                    showProgress();
                    ((TopUpContract.TopUpPresenter) presenter).reloadCards();
                }
            }
        });
    }

    /**
     * Reloads only when the result carries vellara.extra.is_reload set to true, the same flag
     * finishWithReload sets.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 返回需要重新加载时，刷新银行卡信息
        if (resultCode == RESULT_OK && data != null && data.getBooleanExtra("vellara.extra.is_reload", false)) {
            ((TopUpContract.TopUpPresenter) presenter).reloadCards();
        }
    }

    @Override
    public void showCardSelector(List<CashBankInfo> cards, int selectedPosition) {
        // A new dialog and adapter are built on each call, and bankDialog always refers to the
        // latest one so that addBankCard and the item click can dismiss it.
        bankDialog = new BottomSheetDialog(this);
        View view = getLayoutInflater().inflate(R.layout.dialog_selected_bank, null);
        ImageView close = (ImageView) view.findViewById(R.id.bank_selected_dialog_close_img);
        RelativeLayout banksAdd = (RelativeLayout) view.findViewById(R.id.bank_card_selected_add_group);
        final RecyclerView recycler = (RecyclerView) view.findViewById(R.id.bank_card_selected_recycler);
        recycler.setLayoutManager(new LinearLayoutManager(this));

        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bankDialog.dismiss();
            }
        });

        banksAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addBankCard();
            }
        });

        BankCardSelectAdapter adapter = new BankCardSelectAdapter(cards, this, BankCardSelectAdapter.MODE_CARD_CODE);
        adapter.setSelectedPosition(selectedPosition);
        // The selection goes to the presenter, which updates the shown card, before the sheet
        // closes.
        adapter.setOnItemClickListener(new ViewActionListener() {
            @Override
            public void onViewAction(View view, int position) {
                ((TopUpContract.TopUpPresenter) presenter).selectCard(position);
                bankDialog.dismiss();
            }
        });
        recycler.setAdapter(adapter);
        bankDialog.setContentView(view);
        bankDialog.show();
    }

    @Override
    public void showCardInfo(int imageRes, String cardInfo, String maxAmount) {
        topUpCardImg.setImageResource(imageRes);
        topUpCardInfoTv.setText(cardInfo);
        topUpCardMaxMoneyTv.setText(maxAmount);
    }

    /**
     * Returns RESULT_OK with the same reload flag that onActivityResult reads, then closes the
     * screen.
     */
    @Override
    public void finishWithReload() {
        Intent intent = new Intent();
        intent.putExtra("vellara.extra.is_reload", true);
        setResult(RESULT_OK, intent);
        finish();
    }

    @OnClick({R.id.top_up_card, R.id.top_up_commit_btn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.top_up_card://银行卡
                ((TopUpContract.TopUpPresenter) presenter).chooseCard();
                break;
            case R.id.top_up_commit_btn://充值
                ((TopUpContract.TopUpPresenter) presenter).submitRecharge(topUpMoneyEt.getTextString());
                // The analytics event is recorded after submitRecharge returns, whether or not the
                // amount passed validation.
                MobclickAgent.onEvent(getContext(), "top_up_button");
                break;
            default:
                break;
        }
    }

    /**
     * Also called by the presenter when the card list comes back empty; any open selector is
     * dismissed first.
     */
    @Override
    public void addBankCard() {
        if (bankDialog != null && bankDialog.isShowing()) {
            bankDialog.dismiss();
        }
        // onActivityResult does not check the request code, so only the result code and the reload
        // flag decide whether cards are reloaded.
        startActivityForResult(new Intent(TopUpActivity.this, AddBankCardActivity.class), 0);
    }

    /**
     * payParam arrives encrypted under the primary sign key. A failed decryption is logged and
     * leaves parameter empty, which shows a toast instead of starting payment.
     */
    @Override
    public void openPayment(String payParam) {
        // 解密支付参数后调起支付
        String parameter = "";
        try {
            parameter = CryptoUtils.decryptAes(SignKeyManager.getInstance().getPrimaryKey(), payParam);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (ValidateUtils.isEmpty(parameter)) {
            showToast(R.string.prompt_recharge_decrypt_failed);
        } else {
            // The decrypted parameter is passed along with handler2 and 1001, the message code
            // that handlePayResult reacts to.
            a_2 companion = new a_2();
            companion.e(parameter, handler2, 1001, this, false);
        }
    }

    @Override
    public void setCommitEnabled(boolean enabled) {
        topUpCommitBtn.setEnabled(enabled);
    }
}
