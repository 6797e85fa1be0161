/*
 * Changes the signed-in user's login password. findViews, run from initData, fills the three
 * password fields and the done button, wires the click and text watchers, and opens the keyboard
 * on the old-password field. A done click reaches submitNewPassword only if validateInput passes.
 * That method encrypts both passwords and sends them with the login id to updateLoginPwd.
 * handleResult parses the JSON reply and decides whether the screen closes. The dial_phone view is
 * wired separately by the generated binder and opens the service-phone dialog.
 */
package com.vellara.android.activity;

import android.content.Intent;
import android.os.Bundle;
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
import com.vellara.android.R;
import com.vellara.android.AppPreferences;
import com.vellara.android.activities.account.AccountActivity;
import com.vellara.android.bean.TotalResultObject;
import com.vellara.android.http.ApiCaller;
import com.vellara.android.http.Function;
import com.vellara.android.utils.base.ToolbarBaseActivity;
import com.vellara.android.utils.common.ValidateUtils;
import com.vellara.android.utils.common.manager.ToastManager;
import com.vellara.android.utils.dialog.DialogHelper;
import com.vellara.android.utils.callback.StringCallback;
import com.vellara.android.utils.http.CryptoUtils;
import com.vellara.android.utils.http.SignKeyManager;
import com.vellara.android.utils.input.ViewUtils;

import java.util.LinkedHashMap;
import java.util.Map;

public class ModifyPwdActivity extends ToolbarBaseActivity {

    @Override
    public int checkGesturePassword() {
        return R.layout.activity_modify_pwd;
    }

    @Override
    protected String getToolbarTitle(Button titleBarRight) {
        return "";
    }

    @Override
    public void getIntentData(Bundle extras) {}

    @Override
    protected void initView() {}

    /**
     * These four views are found by hand in findViews rather than by the binder, so they stay null
     * until initData has run.
     */
    EditText oldPwdEt;
    EditText newPwdEt;
    EditText confirmPwdEt;
    Button doneButton;
    @BindView(R.id.dial_phone)
    TextView dialPhone;


    @Override
    public void initData() {
        findViews();
    }

    private void findViews() {
        oldPwdEt = (EditText) findViewById(R.id.old_pwd_et);
        newPwdEt = (EditText) findViewById(R.id.new_pwd_et);
        confirmPwdEt = (EditText) findViewById(R.id.confirm_pwd_et);
        doneButton = (Button) findViewById(R.id.done_btn);
        doneButton.setSelected(true);
        doneButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                // When a check fails, validateInput has already shown its toast, so nothing more
                // is done here.
                if (validateInput()) {
                    submitNewPassword();
                }
                NBSEventTraceEngine.onClickEventExit();
            }
        });
        addTextWatchers();
        ViewUtils.showKeyboard(oldPwdEt);
    }

    private void addTextWatchers() {
        TextWatcher textWatcher = new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            // One watcher instance serves all three fields, so any single field reaching 6
            // characters enables the button. For example, typing "abcdef" into the old field
            // enables it while the other two are still empty.
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() >= 6) {
                    doneButton.setEnabled(true);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        };
        oldPwdEt.addTextChangedListener(textWatcher);
        newPwdEt.addTextChangedListener(textWatcher);
        confirmPwdEt.addTextChangedListener(textWatcher);
    }

    private void submitNewPassword() {
        String oldPwd = oldPwdEt.getText().toString();
        String newPwd = newPwdEt.getText().toString();
        // LinkedHashMap keeps the iteration order loginID, oldLoginPwd, newLoginPwd.
        Map<String, Object> params = new LinkedHashMap<>();
        AppPreferences appPreferences = AppPreferences.getInstance();
        try {
            params.put("loginID", appPreferences.getLoginId());
            // Both passwords go through CryptoUtils.encryptAes with the same primary key from
            // SignKeyManager before being put in the map.
            params.put("oldLoginPwd", CryptoUtils.encryptAes(SignKeyManager.getInstance().getPrimaryKey(), oldPwd));
            params.put("newLoginPwd", CryptoUtils.encryptAes(SignKeyManager.getInstance().getPrimaryKey(), newPwd));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The callback hands the raw reply to handleResult, and any exception thrown while
        // handling it becomes a data-handling toast instead of escaping.
        ApiCaller.requestWithProgress(this, R.string.load_submit, Function.updateLoginPwd, params,
                new StringCallback() {
                    @Override
                    public void onResult(String result) {
                        try {
                            handleResult(result);
                        } catch (Exception e) {
                            e.printStackTrace();
                            ToastManager.getInstance(ModifyPwdActivity.this).showType(ToastManager.ToastType.DATA_HANDLE_EXCEPTION);
                        }
                    }
                });
    }

    /**
     * 处理请求返回结果
     *
     * @param result 返回的Json数据
     */
    protected void handleResult(String result) throws Exception {
        // A null parse shows submit_failure, a false result is matched by code, and a true result
        // shows the server's message and finishes the screen.
        Gson mGson = new Gson();
        TotalResultObject<Object> object = mGson.fromJson(result, new TypeToken<TotalResultObject<Object>>() {
        }.getType());
        if (object == null) {
            ViewUtils.showToast(this, getResources().getString(R.string.submit_failure)); // 请求失败
        } else if (!object.getResult()) {
            // Codes 24 and 25 each show a fixed toast. Other false-result codes match no branch,
            // so no toast appears and the screen stays open.
            if (object.getResultCode() == 24) {
                showToast("");
            } else if (object.getResultCode() == 25) {
                showToast("");
            } else if (object.getResultCode() == 5) {
                ViewUtils.showToast(this, getResources().getString(R.string.OAUTH_AccessToken_SXPIRED));
                startActivity(new Intent(this, AccountActivity.class));
            }
        } else {
            ViewUtils.showToast(this, object.getResultMessage());
            ModifyPwdActivity.this.finish();
        }
    }

    /**
     * Checks run in order and stop at the first failure, each with its own toast. The old password
     * must be non-empty. validatePasswordMessage must return null for the new one. The
     * confirmation must be non-empty and must equal the new password exactly. Only when all pass
     * does it return true.
     */
    private boolean validateInput() {
        if (ValidateUtils.isEmpty(oldPwdEt.getText().toString())) {
            showToast("原密码不能为空！");
        } else {
            String newPwd = newPwdEt.getText().toString();

            if (ValidateUtils.validatePasswordMessage(newPwd) != null) {
                showToast("请输入有效的新密码！");
            } else {
                String confirmPwd = confirmPwdEt.getText().toString();
                if (ValidateUtils.isEmpty(confirmPwd)) {
                    showToast("");
                } else if (!newPwd.equals(confirmPwd)) {
                    showToast("新密码和确认密码不一致！");
                } else {
                    return true;
                }
            }
        }
        return false;
    }


    /**
     * The generated binder attaches this method to dial_phone through a debouncing listener.
     */
    @OnClick(R.id.dial_phone)
    public void onClick() {
        DialogHelper.callServicePhone(this);
    }

}
