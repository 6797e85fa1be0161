/*
 * Collects an SMS verification code and the agreement confirmation to apply for transfer of one
 * investment record, then replaces itself with TransferRightFragment on success. initView styles
 * the agreement text, configures the code button with the user's phone number, and fills in the
 * amount, fee and date. initData enables commit only while the code field holds more than four
 * characters. A commit runs validateAndConfirm, then a confirmation dialog, then requestTransfer,
 * then the fragment swap in content_frame. Incoming SMS codes reach the field through a Handler
 * that bindDetails registers with SMSBroadcastReceive and onDestroyView clears.
 */
package com.vellara.android.activities.user.investment.transfer;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatCheckBox;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.internal.LinkedTreeMap;
import com.google.gson.reflect.TypeToken;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.vellara.android.AppPreferences;
import com.vellara.android.R;
import com.vellara.android.activity.WebViewActivity;
import com.vellara.android.bean.InvestmentRecordDetailsBean;
import com.vellara.android.bean.TotalResultObject;
import com.vellara.android.http.ApiCaller;
import com.vellara.android.http.Function;
import com.vellara.android.receiver.SMSBroadcastReceive;
import com.vellara.android.utils.dialog.DialogHelper;
import com.vellara.android.utils.dialog.DialogUtils;
import com.vellara.android.utils.dialog.UiHelper;
import com.vellara.android.utils.base.ButterKnifeBaseFragment;
import com.vellara.android.utils.common.ValidateUtils;
import com.vellara.android.utils.common.manager.ToastManager;
import com.vellara.android.utils.callback.StringCallback;
import com.vellara.android.utils.format.AppUtils;
import com.vellara.android.view.GetValidateButton;

import java.lang.reflect.Type;
import java.util.LinkedHashMap;

/**
 * 转让申请
 */
@NBSInstrumented
public class TransferRequestFragment extends ButterKnifeBaseFragment {
    /**
     * Shown in the confirmation dialog that validateAndConfirm opens before any request is sent.
     */
    public static final String CONFIRM_TRANSFER_MSG = "转让成功后,礼包奖励和剩余利息奖不会到账，要转让吗？";
    public static final String INVALID_CODE_MSG = "请输入有效的验证码";
    public static final String AGREEMENT_MSG = "请阅读并勾选同意《示例平台居间服务协议》";
    public static final String CURRENCY_UNIT = "元";

    //标致是否显示过转让提示框
    private static final String TIP_SHOWN_KEY = "TransferRequestFragment";

    /**
     * Visible within the package so that TransferRequestFragment$$ViewBinder can assign these
     * fields directly.
     */
    @BindView(R.id.transfer_request_money_tv)
    TextView mTransferRequestMoneyTv;
    @BindView(R.id.transfer_request_server_fee_tv)
    TextView mTransferRequestServerFeeTv;
    @BindView(R.id.transfer_request_date)
    TextView mTransferRequestDate;
    @BindView(R.id.transfer_request_validate_btn)
    GetValidateButton mTransferRequestValidateBtn;
    @BindView(R.id.transfer_request_is_right_cb)
    AppCompatCheckBox mTransferRequestIsRightCb;
    @BindView(R.id.transfer_request_commit_btn)
    Button mTransferRequestCommitBtn;
    @BindView(R.id.transfer_request_terms_tv)
    TextView mTransferRequestTermsTv;
    @BindView(R.id.transfer_request_check_et)
    EditText mTransferRequestCheckEt;

    //显示服务协议
    private static final String AGREEMENT_CHECK_TEXT = "我同意《示例平台居间服务协议》";

    // 接收短信验证码并填入输入框
    @SuppressLint("HandlerLeak")
    private Handler mSmsHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == SMSBroadcastReceive.MESSAGE_WHAT_SMS) {
                // msg.obj is turned into text with toString, so the sender must put a non-null
                // object there.
                mTransferRequestCheckEt.setText(msg.obj.toString());
            }
        }
    };

    private View mRootView;

    /**
     * Set in validateAndConfirm before the dialog opens and read by requestTransfer. The submitted
     * code is therefore the one that was checked, not any later edit to the field.
     */
    private String mVerifyCode;

    private InvestmentRecordDetailsBean mRecord;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_trasfer;
    }

    @Override
    public void getArgumentsData(Bundle mBundle) {
        mRecord = (InvestmentRecordDetailsBean) mBundle.getSerializable("TransferActivity");
    }

    @Override
    public void initView() {
        initTermsText();

        // The agreement box starts checked, and commit stays disabled until the code watcher
        // enables it.
        mTransferRequestIsRightCb.setChecked(true);
        mTransferRequestCommitBtn.setEnabled(false);
        mTransferRequestValidateBtn.setSelected(false);
        mTransferRequestValidateBtn.setIsCheckPhone(false);
        mTransferRequestValidateBtn.setRelationEditText(mTransferRequestCheckEt);
        // The first value, 12, is also sent as verificateCodeType in requestTransfer.
        mTransferRequestValidateBtn.setValidateType(12, 13);
        mTransferRequestValidateBtn.setPhoneNumber(AppPreferences.getInstance().getUserInfo().getMobilePhone());

        bindDetails();
    }

    @Override
    public void initData() {
        // Both callbacks apply the same rule: more than four characters enables and selects
        // commit, and anything shorter disables it. onTextChanged runs after beforeTextChanged on
        // each edit and sees the new text, so it sets the final state. For example, typing a fifth
        // digit after "1234" enables commit, and deleting back to four characters disables it.
        mTransferRequestCheckEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                if (s.length() > 4) {
                    mTransferRequestCommitBtn.setSelected(true);
                    mTransferRequestCommitBtn.setEnabled(true);
                } else {
                    mTransferRequestCommitBtn.setEnabled(false);
                    mTransferRequestCommitBtn.setSelected(false);
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() > 4) {
                    mTransferRequestCommitBtn.setSelected(true);
                    mTransferRequestCommitBtn.setEnabled(true);
                } else {
                    mTransferRequestCommitBtn.setEnabled(false);
                    mTransferRequestCommitBtn.setSelected(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    private void bindDetails() {
        // The SMS handler is registered here, during initView, and onDestroyView clears it.
        SMSBroadcastReceive.setHandler(mSmsHandler);
        // The formatGrouped output followed by the currency unit; the fee line below uses the same
        // format.
        mTransferRequestMoneyTv.setText(AppUtils.formatGrouped(mRecord.getCollectionAmount()) + CURRENCY_UNIT);
        mTransferRequestServerFeeTv.setText(AppUtils.formatGrouped(mRecord.getTransferCharge()) + CURRENCY_UNIT);
        // Shown exactly as the record returns it, with no formatting.
        mTransferRequestDate.setText(mRecord.getCollectionFinalDSate());
    }

    /**
     * 初始化设置服务协议文本
     */
    private void initTermsText() {
        // 协议名称使用主题色
        SpannableString spannableString = new SpannableString(AGREEMENT_CHECK_TEXT);
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(ContextCompat.getColor(context, R.color.app_theme_color));
        // The span runs from index 3 to the text's length, 15. The first three characters keep the
        // default color and the bracketed agreement name takes the theme color.
        spannableString.setSpan(colorSpan, 3, AGREEMENT_CHECK_TEXT.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        mTransferRequestTermsTv.setText(spannableString);
    }

    /**
     * 创建携带投资记录的实例
     */
    public static TransferRequestFragment newInstance(InvestmentRecordDetailsBean record) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("TransferActivity", record);
        TransferRequestFragment transferRequestFragment = new TransferRequestFragment();
        transferRequestFragment.setArguments(bundle);
        return transferRequestFragment;
    }

    @OnClick({R.id.transfer_request_terms_tv, R.id.transfer_request_commit_btn})
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        switch (v.getId()) {
            // 服务条款
            case R.id.transfer_request_terms_tv:
                Intent intent = new Intent(getActivity(), WebViewActivity.class);
                // The record's values are passed as extras, with the amount sent as a String.
                intent.putExtra("vellara.extra.flag", 6);
                intent.putExtra("investmentCode", mRecord.getInvestmentCode());
                intent.putExtra("investId", mRecord.getInvestId());
                intent.putExtra("transferAmount", String.valueOf(mRecord.getCollectionAmount()));
                startActivity(intent);
                break;

            case R.id.transfer_request_commit_btn:
                validateAndConfirm();
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Returns "" when the key has never been written. The key is stored before the dialog
        // opens, so the prompt appears on the first resume only.
        String tip = AppPreferences.getInstance().getStringPref(TIP_SHOWN_KEY, "");
        if (TextUtils.isEmpty(tip)) {
            AppPreferences.getInstance().putStringPref(TIP_SHOWN_KEY, TIP_SHOWN_KEY);
            DialogUtils.InvestStatusViews.showTransferPrompt(context);
        }
    }

    /**
     * 验证校验码并提示确认转让
     */
    private void validateAndConfirm() {
        // The stripped value is both what gets checked for emptiness and what is later submitted.
        mVerifyCode = ValidateUtils.stripWhitespace(mTransferRequestCheckEt.getText().toString());
        if (TextUtils.isEmpty(mVerifyCode)) {
            ToastManager.getInstance(getActivity()).showText(INVALID_CODE_MSG);
            return;
        }
        // Checked only after a non-empty code. If the agreement box is unchecked, AGREEMENT_MSG is
        // shown and nothing is sent.
        if (mTransferRequestIsRightCb.isChecked()) {
            DialogHelper.showSimpleDialog(context, CONFIRM_TRANSFER_MSG, new DialogHelper.DialogCallback() {
                @Override
                public void onNext() {
                    // Only the dialog's onNext submits; onFinish does nothing, so dismissing the
                    // dialog sends no request.
                    requestTransfer();
                }

                @Override
                public void onFinish() {
                }
            });
        } else {
            ToastManager.getInstance(getActivity()).showText(AGREEMENT_MSG);
        }
    }

    /**
     * 提交转让申请
     */
    private void requestTransfer() {
        // LinkedHashMap keeps insertion order, so the parameters reach ApiCaller in the order they
        // are put here.
        LinkedHashMap<String, Object> map = new LinkedHashMap<>();
        map.put("loginID", AppPreferences.getInstance().getLoginId());
        map.put("investId", mRecord.getInvestId());
        map.put("mobilePhone", AppPreferences.getInstance().getUserInfo().getMobilePhone());
        map.put("verificateCode", mVerifyCode);
        map.put("verificateCodeType", 12);

        ApiCaller.requestWithProgress(context, R.string.load_ing, Function.applyTransfer, map, new StringCallback() {
            @Override
            public void onResult(String response) {
                Type type = new TypeToken<TotalResultObject>() {
                }.getType();
                TotalResultObject result = new Gson().fromJson(response, type);
                // When handleResult returns false, the fragment stays in place and mRecord is left
                // unchanged.
                if (!ApiCaller.handleResult(context, result)) {
                    return;
                }
                // The cast relies on Gson having parsed the data object as a LinkedTreeMap. The
                // returned investmentCode replaces the record's own before the record is handed to
                // TransferRightFragment.
                LinkedTreeMap data = (LinkedTreeMap) result.getData();
                mRecord.setInvestmentCode((String) data.get("investmentCode"));
                // getActivity is called inside the response callback, so the fragment must still
                // be attached when the response arrives.
                FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                ButterKnifeBaseFragment fragment = TransferRightFragment.newInstance(mRecord);
                UiHelper.replaceFragment(fragmentManager, fragment, R.id.content_frame);
            }
        });
    }


    @Override
    public void onStart() {
        super.onStart();
        // Reports "shown" on each start and "hidden" on destroy; onHiddenChanged covers hiding and
        // showing in between.
        notifyShown();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        notifyHidden();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) notifyHidden();
        else notifyShown();
    }


    private void notifyShown() {
        // The instanceof check lets the fragment sit in a host that does not implement
        // VisibilityListener. TransferActivity does implement it, with empty handlers.
        if (getActivity() instanceof VisibilityListener)
            ((VisibilityListener) getActivity()).onFragmentShown();
    }

    private void notifyHidden() {
        if (getActivity() instanceof VisibilityListener)
            ((VisibilityListener) getActivity()).onFragmentHidden();
    }

    @Override
    public void onDestroyView() {
        // Clears the handler that bindDetails registered, before the view is torn down.
        SMSBroadcastReceive.setHandler(null);
        super.onDestroyView();
    }

    /**
     * Implemented by the host activity to learn when this form starts, is hidden or shown, and is
     * destroyed.
     */
    public interface VisibilityListener {
        void onFragmentShown();

        void onFragmentHidden();
    }


}
