/*
 * Runs a two-stage phone change, chosen by the verifyingOldPhone flag from the launch bundle.
 * Stage one shows the current number masked and read-only and submits the typed code to the check
 * call; success relaunches this activity with the flag false. Stage two takes a new number, which
 * a watcher passes to the code button, and submits it encrypted with the code to the bind call;
 * success saves the number and opens AccountActivity. An SMS handler registered in initData and
 * cleared in onDestroy fills the code field.
 */
package com.vellara.android.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.vellara.android.AppPreferences;
import com.vellara.android.R;
import com.vellara.android.activities.account.AccountActivity;
import com.vellara.android.bean.TotalResultObject;
import com.vellara.android.bean.UserInfo;
import com.vellara.android.http.ApiCaller;
import com.vellara.android.http.Function;
import com.vellara.android.receiver.SMSBroadcastReceive;
import com.vellara.android.utils.base.ToolbarBaseActivity;
import com.vellara.android.utils.callback.ResultCallback;
import com.vellara.android.utils.common.ValidateUtils;
import com.vellara.android.utils.common.manager.ToastManager;
import com.vellara.android.utils.dialog.DialogHelper;
import com.vellara.android.utils.format.AppUtils;
import com.vellara.android.utils.http.CryptoUtils;
import com.vellara.android.utils.http.SignKeyManager;
import com.vellara.android.utils.input.ToastHelper;
import com.vellara.android.utils.input.ViewUtils;
import com.vellara.android.view.GetValidateButton;

import java.lang.reflect.Type;
import java.util.LinkedHashMap;

/**
 * 替换手机号
 */
@NBSInstrumented
public class ReplacePhoneActivity extends ToolbarBaseActivity {
    public static final String TAG = "ReplacePhoneActivity";
    @BindView(R.id.replace_phone_prompt_tv)
    TextView replacePhonePromptTv;
    @BindView(R.id.replace_phone_label_tv)
    TextView replacePhoneLabelTv;
    @BindView(R.id.replace_phone_et)
    EditText replacePhoneEt;
    @BindView(R.id.replace_phone_validate_et)
    EditText replacePhoneValidateEt;
    @BindView(R.id.replace_phone_validate_btn)
    GetValidateButton replacePhoneValidateBtn;
    @BindView(R.id.replace_phone_post_btn)
    Button replacePhonePostBtn;
    @BindView(R.id.dial_phone)
    TextView dialPhone;
    /**
     * True for stage one; set only by getIntentData and fixed for the activity's life.
     */
    private boolean verifyingOldPhone;
    /**
     * Taken from the phone field at submit; in stage one that is the masked display text, so it is
     * non-empty there.
     */
    private String newPhoneNumber;
    /**
     * Result of the last six-digit check of the code field, written by its watcher.
     */
    private boolean isCodeValid = false;
    /**
     * 收到短信验证码后自动填入输入框
     */
    @SuppressLint("HandlerLeak")
    private Handler validateHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Other message codes are ignored; setting the text fires the code watcher, so the
            // post button state is rechecked.
            if (msg.what == SMSBroadcastReceive.MESSAGE_WHAT_SMS) {
                String message = msg.obj.toString();
                replacePhoneValidateEt.setText(message);
            }
        }
    };

    @Override
    public int checkGesturePassword() {
        // Supplies the activity_replace_phone layout id to the base class.
        return R.layout.activity_replace_phone;
    }

    @Override
    public void getIntentData(Bundle data) {
        // A missing key defaults to true, so a launch without this extra starts at stage one.
        verifyingOldPhone = data.getBoolean(TAG, true);
    }

    @Override
    protected String getToolbarTitle(Button rightBtn) {
        return "更换手机号";
    }

    @Override
    public void initData() {
        // Registered here so codes arriving from the receiver land in this screen's code field
        // until onDestroy clears it.
        SMSBroadcastReceive.setHandler(validateHandler);
        replacePhoneValidateBtn.setRelationEditText(replacePhoneValidateEt);
        if (!verifyingOldPhone) {
            replacePhonePromptTv.setVisibility(View.GONE);
            replacePhoneLabelTv.setText("新手机号");
            replacePhonePostBtn.setText("提交");
        } else {
            // Stage one fills the field with the masked stored number but gives the code button
            // the unmasked one, and locks the field.
            replacePhoneEt.setText(ValidateUtils.maskPhone(AppPreferences.getInstance().getUserInfo()
                .getMobilePhone()));
            replacePhoneValidateBtn.setPhoneNumber(AppPreferences.getInstance().getUserInfo()
                .getMobilePhone());
            replacePhoneEt.setEnabled(false);
        }
        replacePhoneValidateBtn.setValidateType(6, 7);
    }

    @Override
    protected void initView() {
        TextWatcher phoneWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                replacePhoneValidateBtn.setPhoneNumber(s.toString().trim());
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        };
        // Only stage two lets the number change; stage one's number is fixed in initData, so no
        // watcher is attached.
        if (!verifyingOldPhone) {
            replacePhoneEt.addTextChangedListener(phoneWatcher);
        }
        replacePhoneValidateEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                isCodeValid = AppUtils.isSixDigits(s.toString());
                // Both the six-digit check and the button's isClick must hold; for example, typing
                // a fifth digit leaves the button disabled, and the sixth enables it only if
                // isClick is true.
                replacePhonePostBtn.setEnabled(isCodeValid && replacePhoneValidateBtn.isClick());
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    @OnClick({R.id.replace_phone_post_btn, R.id.dial_phone})
    public void onClick(View btn) {
        // The enter and exit trace calls wrap the switch, so every click id, handled or not, is
        // traced.
        NBSEventTraceEngine.onClickEventEnter(btn, this);
        switch (btn.getId()) {
        case R.id.replace_phone_post_btn:
            submit();
            break;
        case R.id.dial_phone:
            DialogHelper.callServicePhone(this);
            break;
        default:
            break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    protected void submit() {
        newPhoneNumber = replacePhoneEt.getText().toString();
        // Stage two validates the typed number first; a non-empty error string from
        // validatePhoneNumber stops with a toast.
        if (!verifyingOldPhone) {
            String phoneNumberError = AppUtils.validatePhoneNumber(newPhoneNumber);
            if (!ValidateUtils.isEmpty(phoneNumberError)) {
                ViewUtils.showToast(this, R.string.prompt_phone_number_error);
                return;
            }
        }
        // A validate type of 0 stops submission with a prompt before the code is even checked.
        if (replacePhoneValidateBtn.getValidateType() == 0) {
            ToastHelper.show(this, "请获取验证码!");
            return;
        }

        String verificateCode = replacePhoneValidateEt.getText().toString();
        // Same six-digit rule the watcher uses; a failure shows a length prompt and sends nothing.
        if (!AppUtils.isSixDigits(verificateCode)) {
            ViewUtils.showToast(this, R.string.prompt_validate_len_error);
            return;
        }

        LinkedHashMap<String, Object> params = buildParams(verificateCode);
        // In stage two a null map means encryption failed and buildParams has already shown a
        // toast.
        if (params == null && !verifyingOldPhone) {
            return;
        }
        // The stage decides the endpoint: checkVerificateCode for the old number, bindPhoneCode
        // for the new one, shown with the load_submit progress text.
        ApiCaller.requestWithProgress(ReplacePhoneActivity.this, R.string.load_submit,
            verifyingOldPhone ? Function.checkVerificateCode : Function.bindPhoneCode, params,
            new ResultCallback() {
                @Override
                public void onResult(String string) {
                    // Any exception from parsing or handling the reply is caught here and reported
                    // with the data-handling toast.
                    try {
                        handleResult(string);
                    } catch (Exception e) {
                        e.printStackTrace();
                        ToastManager.getInstance(ReplacePhoneActivity.this).showType(
                            ToastManager.ToastType.DATA_HANDLE_EXCEPTION);
                    }
                }
            });
    }

    /**
     * Returns null in stage one when newPhoneNumber is empty, and in stage two when the new phone
     * can't be encrypted (a toast says so and no request goes out). A stage-one sendTarget that
     * can't be encrypted is still sent as an empty string.
     */
    private LinkedHashMap<String, Object> buildParams(String validateCode) {
        LinkedHashMap<String, Object> submitFormParams = null;
        if (verifyingOldPhone) {
            /* 验证旧手机号 */
            submitFormParams = new LinkedHashMap<>();
            submitFormParams.put("loginID", AppPreferences.getInstance().getLoginId());
            if (!ValidateUtils.isEmpty(newPhoneNumber)) {
                try {
                    // Encrypts the stored current number rather than the field text, which holds
                    // only the masked form.
                    submitFormParams.put("sendTarget", CryptoUtils.encryptAes(SignKeyManager.getInstance().getPrimaryKey(), AppPreferences.getInstance().getUserInfo().getMobilePhone()));
                } catch (Exception e) {
                    submitFormParams.put("sendTarget", "");
                    e.printStackTrace();
                }
                submitFormParams.put("verificateCode", validateCode);
                submitFormParams.put("verificateCodeType", replacePhoneValidateBtn.getValidateType());
            } else {
                return null;
            }
        } else {
            /* 验证新手机号 */
            submitFormParams = new LinkedHashMap<>();
            submitFormParams.put("loginID", AppPreferences.getInstance().getLoginId());
            try {
                // Uses the primary key that SplashActivity stores in SignKeyManager.
                submitFormParams.put("mobilePhone", CryptoUtils.encryptAes(SignKeyManager.getInstance().getPrimaryKey(), newPhoneNumber));
            } catch (Exception e) {
                e.printStackTrace();
                ViewUtils.showToast(this, R.string.prompt_check_phone_error);
                return null;
            }
            submitFormParams.put("verificateCode", validateCode);
            submitFormParams.put("verificateCodeType", replacePhoneValidateBtn.getValidateType());
        }
        return submitFormParams;
    }

    private void handleResult(String result) throws Exception {
        Type type = new TypeToken<TotalResultObject<Object>>() {
        }.getType();
        // Gson reads the reply into a TotalResultObject with an untyped body.
        TotalResultObject resultObject = (TotalResultObject) new Gson().fromJson(result, type);
        // Nothing further happens unless ApiCaller.handleResult accepts the result with 4001
        // passed to it.
        if (ApiCaller.handleResult(this, resultObject, 4001)) {
            ViewUtils.showToast(this, resultObject.getResultMessage());
            UserInfo userInfo = AppPreferences.getInstance().getUserInfo();
            if (!verifyingOldPhone) {
                // Stage two saves the unmasked typed number, marks the phone checked, and records
                // it as the last login user before opening AccountActivity in login mode 2.
                userInfo.setMobilePhone(replacePhoneEt.getText().toString());
                userInfo.setIsCheckPhone(1);
                AppPreferences.getInstance().setUserInfo(userInfo);
                AppPreferences.getInstance().setLastLoginUser(replacePhoneEt.getText().toString());
                Bundle data = new Bundle();
                data.putInt("vellara.extra.login_mode", 2);
                navigateTo(AccountActivity.class, data);
                finish();
            } else {
                Bundle data = new Bundle();
                // Relaunches this screen with the flag false so it opens in stage two; finish
                // drops stage one from the back stack.
                data.putBoolean(TAG, false);
                navigateTo(ReplacePhoneActivity.class, data);
                finish();
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Stops the code button's timer and clears the handler before super, so neither reaches
        // the closing screen's views.
        replacePhoneValidateBtn.cancelTimeThread();
        SMSBroadcastReceive.clearHandler();
        super.onDestroy();
    }
}
