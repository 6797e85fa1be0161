/*
 * Shows either the user's verified email or a form to verify one, chosen by a boolean read from
 * the launch bundle under TAG. getIntentData has to run before initData and initView, since both
 * branch on hasCheckedEmail. In the verified state the stored email is shown and the replace row
 * becomes clickable. In the unverified state the form is shown, and the submit button is enabled
 * only while both fields contain text. Submitting validates the input, encrypts the password and
 * email with the primary key, and sends them with the login id; success updates the stored user
 * info and moves on to CheckEmailRightActivity.
 */
package com.vellara.android.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.vellara.android.AppPreferences;
import com.vellara.android.R;
import com.vellara.android.bean.TotalResultObject;
import com.vellara.android.bean.UserInfo;
import com.vellara.android.http.ApiCaller;
import com.vellara.android.http.Function;
import com.vellara.android.utils.base.ToolbarBaseActivity;
import com.vellara.android.utils.common.ValidateUtils;
import com.vellara.android.utils.common.manager.ToastManager;
import com.vellara.android.utils.dialog.DialogHelper;
import com.vellara.android.utils.callback.StringCallback;
import com.vellara.android.utils.http.CryptoUtils;
import com.vellara.android.utils.http.SignKeyManager;
import com.vellara.android.utils.model.MoneyFormatter;
import com.vellara.android.view.EditTextWithDelete;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 验证邮箱页面
 */
@NBSInstrumented
public class CheckMailActivity extends ToolbarBaseActivity {

    public static final String TAG = "CheckMailActivity";

    private boolean hasCheckedEmail;//true 已验证邮箱 false 未验证邮箱状态

    /**
     * Kept so the password watcher can test whether the email is empty without reading the email
     * field itself.
     */
    private int emailLength;//邮箱输入框文字个数

    @BindView(R.id.check_email_et)
    EditTextWithDelete checkEmailEt;//邮箱输入框

    @BindView(R.id.check_pwd_et)
    EditTextWithDelete checkPwdEt;//密码

    @BindView(R.id.check_email_btn)
    Button checkEmailBtn;//提交按钮

    @BindView(R.id.no_checked_email_group)
    LinearLayout noCheckedEmailGroup;

    @BindView(R.id.user_email_tv)
    TextView userEmailTv;

    @BindView(R.id.replace_group)
    RelativeLayout replaceGroup;

    @BindView(R.id.approve_group)
    LinearLayout approveGroup;

    @BindView(R.id.dial_phone)
    TextView dialPhone;


    @Override
    public int checkGesturePassword() {
        // Supplies the layout resource inflated for this screen.
        return R.layout.activity_check_mail;
    }


    @Override
    public void getIntentData(Bundle bundle) {
        // A bundle without the key yields false, which opens the verification form.
        hasCheckedEmail = bundle.getBoolean(TAG, false);
    }

    @Override
    protected String getToolbarTitle(Button rightBtn) {
        return "";
    }

    @Override
    public void initData() {
        if (hasCheckedEmail) {
            approveGroup.setVisibility(View.VISIBLE);
            // The email comes from stored user info, passed through MoneyFormatter.formatEmail
            // before it is displayed.
            userEmailTv.setText(MoneyFormatter.formatEmail(AppPreferences.getInstance().getUserInfo().getEmail()));
        } else {
            noCheckedEmailGroup.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void initView() {
        if (hasCheckedEmail) {
            // Only the verified state makes the replace row tappable, and the form's text watchers
            // are attached only in the unverified state.
            replaceGroup.setClickable(true);
        } else {
            replaceGroup.setClickable(false);
            checkEmailEt.addTextChangedListener(new TextWatcher() {
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    emailLength = s.length();
                    checkEmailBtn.setEnabled(emailLength > 0 && checkPwdEt.getText().length() > 0);
                }
            });
            checkPwdEt.addTextChangedListener(new TextWatcher() {
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // The two branches cover every combination of lengths, so each edit sets the
                    // button state explicitly.
                    if (s.length() == 0 || emailLength == 0) {
                        checkEmailBtn.setEnabled(false);
                    } else if (s.length() > 0 && emailLength > 0) {
                        checkEmailBtn.setEnabled(true);
                    }
                }
            });
        }
    }

    @OnClick({R.id.check_email_btn, R.id.replace_group})
    public void onClick(View view) {
        // The trace enter and exit calls bracket the handling of each click routed here by id.
        NBSEventTraceEngine.onClickEventEnter(view, this);
        switch (view.getId()) {
            case R.id.check_email_btn:
                // validateInput shows its own toast on failure, so an invalid form just ends the
                // click here.
                if (validateInput()) {
                    submitEmail();
                }
                break;
            case R.id.replace_group:
                Bundle bundle = new Bundle();
                // Passing false makes the relaunched screen open as the form. finish removes the
                // verified screen so that back does not return to it.
                bundle.putBoolean(TAG, false);
                navigateTo(CheckMailActivity.class, bundle);
                finish();
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    @OnClick(R.id.dial_phone)
    public void onClick() {
        // Receives taps on dial_phone through the binder's no-argument call.
        DialogHelper.callServicePhone(this);
    }

    /**
     * 校验用户输入
     */
    private boolean validateInput() {
        // The checks run in order and stop at the first failure: an empty email is reported before
        // an empty password, and the format is tested only when both fields are filled.
        boolean goon = false;
        if (ValidateUtils.isEmpty(checkEmailEt.getText().toString()))
            Toast.makeText(CheckMailActivity.this, "邮箱不能为空", Toast.LENGTH_LONG).show();
        else if (TextUtils.isEmpty(checkPwdEt.getText().toString()))
            Toast.makeText(CheckMailActivity.this, "密码不能为空", Toast.LENGTH_LONG).show();
        else if (!ValidateUtils.isEmail(checkEmailEt.getText().toString())) {
            Toast.makeText(CheckMailActivity.this, "邮箱格式输入有误", Toast.LENGTH_LONG).show();
        } else
            goon = true;
        return goon;
    }

    private void submitEmail() {
        // LinkedHashMap sends the parameters in the order they are put.
        Map<String, Object> params = new LinkedHashMap<String, Object>();
        params.put("loginID", AppPreferences.getInstance().getLoginId());
        try {
            params.put("", CryptoUtils.encryptAes(SignKeyManager.getInstance().getPrimaryKey(), checkPwdEt.getText().toString()));
            params.put("email", CryptoUtils.encryptAes(SignKeyManager.getInstance().getPrimaryKey(), checkEmailEt.getText().toString()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        ApiCaller.requestWithProgress(this, R.string.load_submit, Function.emailCertificate, params, new StringCallback() {
            @Override
            public void onResult(String result) {
                // Any exception thrown while handling the response, including a JSON parse error,
                // ends in the data-handling toast instead of propagating.
                try {
                    handleSubmitResult(result);
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastManager.getInstance(CheckMailActivity.this).showType(ToastManager.ToastType.DATA_HANDLE_EXCEPTION);
                }
            }
        });


    }

    private void handleSubmitResult(String content) throws Exception {
        // The payload type is left as Object because no payload field is read here.
        TotalResultObject<Object> result = new Gson().fromJson(content, new TypeToken<TotalResultObject<Object>>() {
        }.getType());
        // Local state changes only when ApiCaller.handleResult returns true.
        if (ApiCaller.handleResult(this, result, 4001)) {
            UserInfo userInfo = AppPreferences.getInstance().getUserInfo();
            // The plain email from the field is stored and marked checked with 1. This updates the
            // user info that initData reads the email from in the verified state.
            userInfo.setEmail(checkEmailEt.getText().toString());
            userInfo.setIsCheckEmail(1);
            AppPreferences.getInstance().setUserInfo(userInfo);

            // finish closes the form, so back from the confirmation screen does not return to it.
            navigateTo(CheckEmailRightActivity.class);
            finish();
        }
    }

}
