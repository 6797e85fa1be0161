/*
 * Collects a real name and an ID number, checks them locally, and sends them to the server through
 * ApiCalls.UserApi.authenticate. The request only goes out when the name is not blank and
 * AppUtils.isIdCard accepts the number. On success, the stored UserInfo is updated, a nonzero
 * interlock forwards to AddBankCardActivity, and the screen finishes with RESULT_OK. When the
 * certified extra is set and a user is stored, initView shows the masked name and ID instead of
 * the form. initView reads certified, so it relies on getIntentData having run first.
 */
package com.vellara.android.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.vellara.android.AppPreferences;
import com.vellara.android.R;
import com.vellara.android.activities.bank.add.AddBankCardActivity;
import com.vellara.android.bean.ApiModel;
import com.vellara.android.bean.UserInfo;
import com.vellara.android.utils.base.ToolbarBaseActivity;
import com.vellara.android.utils.format.AppUtils;
import com.vellara.android.utils.http.ApiCalls;
import com.vellara.android.utils.http.HttpSubscriber;
import com.vellara.android.view.EditTextWithDelete;

/**
 * 实名认证: real name and ID number, checked by the server (authenticateID). Extras:
 * "AuthenticateIDActivity" true shows the certified name and ID instead of the form; "INTERLOCK"
 * (1 top-up, 2 withdrawal) goes on to adding a bank card for that flow once certified.
 */
public class AuthenticateIDActivity extends ToolbarBaseActivity {

    /**
     * False when the extra is absent, so the form is shown.
     */
    private boolean certified;
    /**
     * 0 (the default) means no follow-on bank-card step; any other value is passed on unchanged.
     */
    private int interlock;

    private EditTextWithDelete nameEt;
    private EditTextWithDelete idEt;

    /**
     * Supplies this screen's layout resource id.
     */
    @Override
    public int checkGesturePassword() {
        return R.layout.activity_authenticate_id;
    }

    @Override
    public void getIntentData(Bundle extras) {
        certified = extras.getBoolean("AuthenticateIDActivity", false);
        interlock = extras.getInt("INTERLOCK", 0);
    }

    @Override
    protected String getToolbarTitle(Button rightButton) {
        return "实名认证";
    }

    @Override
    protected void initView() {
        nameEt = (EditTextWithDelete) findViewById(R.id.authenticate_name_et);
        idEt = (EditTextWithDelete) findViewById(R.id.authenticate_id_et);
        UserInfo user = AppPreferences.getInstance().getUserInfo();
        // Both conditions are needed to swap the form for the done view; without a stored user the
        // form stays visible.
        if (certified && user != null) {
            findViewById(R.id.authenticate_form_group).setVisibility(View.GONE);
            findViewById(R.id.authenticate_done_group).setVisibility(View.VISIBLE);
            ((TextView) findViewById(R.id.authenticate_name_tv)).setText(mask(user.getRealName(), 1, 0));
            ((TextView) findViewById(R.id.authenticate_id_tv)).setText(mask(user.getIdentityNo(), 3, 4));
        }
        findViewById(R.id.authenticate_commit_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
    }

    /**
     * Keeps the first head and last tail characters and stars the rest.
     */
    private String mask(String text, int head, int tail) {
        // Null or empty text, and text no longer than head plus tail, come back unmasked; for
        // example mask("AB", 1, 1) returns "AB".
        if (TextUtils.isEmpty(text) || text.length() <= head + tail) {
            return text;
        }
        // Example with head 3 and tail 4: for "ABCDEFGH" the loop adds one star for index 3,
        // giving "ABC*EFGH"; a two-character name with head 1 and tail 0 becomes its first
        // character plus "*".
        StringBuilder builder = new StringBuilder(text.substring(0, head));
        for (int i = head; i < text.length() - tail; i++) {
            builder.append("*");
        }
        return builder.append(text.substring(text.length() - tail)).toString();
    }

    private void submit() {
        // Both fields are trimmed, so whitespace-only input counts as empty and the stored values
        // carry no padding.
        final String name = nameEt.getText().toString().trim();
        final String idNo = idEt.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            showToast("请输入真实姓名");
            return;
        }
        // Only checked after the name passes; each failure shows one toast and sends nothing.
        if (!AppUtils.isIdCard(idNo)) {
            showToast("请输入正确的身份证号");
            return;
        }
        addSubscription(ApiCalls.UserApi.authenticate(getContext(), name, idNo)
                .subscribe(new HttpSubscriber<ApiModel>(getContext(), true) {
                    @Override
                    protected void onSuccess(ApiModel data) {
                        // The saved user is updated with the certified flag and the name and ID
                        // just submitted, so it matches what the server accepted.
                        UserInfo user = AppPreferences.getInstance().getUserInfo();
                        user.setIsCertify(1);
                        user.setRealName(name);
                        user.setIdentityNo(idNo);
                        AppPreferences.getInstance().setUserInfo(user);
                        // Zero skips the bank-card step; the result is set and the screen finishes
                        // in both cases.
                        if (interlock != 0) {
                            Bundle bundle = new Bundle();
                            bundle.putInt("INTERLOCK", interlock);
                            navigateTo(AddBankCardActivity.class, bundle);
                        }
                        setResult(RESULT_OK);
                        finish();
                    }
                }));
    }
}
