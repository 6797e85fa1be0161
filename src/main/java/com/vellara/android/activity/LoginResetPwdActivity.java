/*
 * Resets a forgotten login password in two server calls. submitVerification first checks locally
 * that the code has six characters, the new password passes StringUtils.checkPassword and the
 * confirmation matches; it then posts the encrypted phone number with the code. A successful reply
 * gives a token, and submitNewPassword posts the encrypted new password with that token; a
 * successful second reply closes the screen. An SMS handler registered in initViews fills in a
 * received code and runs the same submit, and onDestroy removes it.
 */
package com.vellara.android.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.vellara.android.R;
import com.vellara.android.bean.BaseResultData;
import com.vellara.android.bean.TotalResultObject;
import com.vellara.android.net.ApiAction;
import com.vellara.android.net.ApiClient;
import com.vellara.android.net.ResponseHandler;
import com.vellara.android.receiver.SMSBroadcastReceive;
import com.vellara.android.util.CryptoUtils;
import com.vellara.android.util.KeyProvider;
import com.vellara.android.util.StringUtils;
import com.vellara.android.util.ToastUtils;
import com.vellara.android.view.GetValidateButton;

import java.lang.reflect.Type;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 重设密码
 */
public class LoginResetPwdActivity extends BaseActivity {

    TextView phoneText;
    TextView videoText;
    GetValidateButton validateButton;
    EditText verificationEdit;
    TextView verificationWarning;
    TextView newPwdWarning;
    EditText newPwdEdit;
    TextView confirmWarning;
    EditText confirmEdit;
    Button submitButton;

    /**
     * Phone number from the user_name extra. It is used by the validate button, the formatted
     * display and the first request.
     */
    String phoneNumber;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_reset_pwd);
        initViews();
    }

    @Override
    protected void onDestroy() {
        // Undoes the setHandler call made in initViews before the activity is torn down.
        SMSBroadcastReceive.clearHandler();
        super.onDestroy();
    }

    private void initViews() {
        initTitleBar();
        phoneText = (TextView) findViewById(R.id.phone_tv);
        validateButton = (GetValidateButton) findViewById(R.id.verification_btn);
        verificationEdit = (EditText) findViewById(R.id.verification_edit);
        verificationWarning = (TextView) findViewById(R.id.verification_warning_tv);
        videoText = (TextView) findViewById(R.id.video_tv);
        newPwdEdit = (EditText) findViewById(R.id.new_pwd_edit);
        newPwdWarning = (TextView) findViewById(R.id.new_pwd_warning_tv);
        confirmEdit = (EditText) findViewById(R.id.confirm_edit);
        confirmWarning = (TextView) findViewById(R.id.confirm_warning_tv);
        submitButton = (Button) findViewById(R.id.submit_btn);

        videoText.setText(Html.fromHtml(getString(R.string.register_video_validate)));
        // The button is configured with two validate types; whichever one it reports at submit
        // time is sent as verificateCodeType.
        validateButton.setValidateTypes(14, 15);
        validateButton.setVideoSendText(videoText);
        validateButton.setRelationEditText(verificationEdit);
        validateButton.setSelected(true);
        phoneNumber = getIntent().getStringExtra("vellara.extra.user_name");
        validateButton.setPhoneNumber(phoneNumber);
        phoneText.setText(StringUtils.formatPhone(phoneNumber));
        submitButton.setSelected(true);
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitVerification();
            }
        });
        // From here on an incoming SMS code reaches smsHandler, which can submit before the user
        // taps the button.
        SMSBroadcastReceive.setHandler(smsHandler);
        ToastUtils.focusInput(verificationEdit);
    }

    /**
     * 检测填写情况并提交
     */
    protected void submitVerification() {
        // The checks run in order and stop at the first failure, so each attempt updates only one
        // warning.
        String verificationCode = verificationEdit.getText().toString();
        // A code counts only when it has exactly six characters. Example: '12345' shows the
        // warning and nothing is sent.
        if (StringUtils.isEmpty(verificationCode) || verificationCode.length() != 6) {
            verificationWarning.setVisibility(View.VISIBLE);
            verificationWarning.setText("请输入有效的验证码！");
        } else {
            String pwd = newPwdEdit.getText().toString();
            // checkPassword returns an error message, or null when the password is acceptable.
            String errorPwdMsg = StringUtils.checkPassword(pwd);
            if (errorPwdMsg != null) {
                newPwdWarning.setVisibility(View.VISIBLE);
                newPwdWarning.setText(errorPwdMsg);
            } else {
                if (!confirmEdit.getText().toString().equals(pwd)) {
                    confirmWarning.setVisibility(View.VISIBLE);
                    confirmWarning.setText("两次密码不一致！");
                } else {
                    Map<String, Object> p = new LinkedHashMap<String, Object>();
                    try {
                        // The phone number is encrypted first. If that throws, the code and type
                        // are not added either, and the request goes out with whatever the map
                        // holds.
                        p.put("mobilePhone", CryptoUtils.encrypt(KeyProvider.getInstance().getKey(), phoneNumber));
                        p.put("verificateCode", verificationCode);
                        p.put("verificateCodeType", validateButton.getValidateType());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Posts with a submitting label; onJsonSuccess hands the reply to
                    // handleVerifyResponse.
                    ApiClient.post(this, R.string.load_submit, ApiAction.findPwdByMobilePhone, p,
                            new ResponseHandler(this) {
                                @Override
                                public void onJsonSuccess(JSONObject json) {
                                    handleVerifyResponse(json);
                                }
                            });
                }
            }
        }
    }

    /**
     * 处理验证码校验的响应
     */
    private void handleVerifyResponse(JSONObject json) {
        // A null reply or a null parse shows the generic failure, and a false result flag shows
        // the server's message. Only a true flag moves on to the password step, using the tokenID
        // from the data.
        if (json == null) {
            ToastUtils.showMessage(this, getResources().getString(R.string.submit_failure));
        } else {
            String jsonStr = json.toString();
            Gson gson = new Gson();
            TotalResultObject<BaseResultData> response = new TotalResultObject<BaseResultData>();
            Type type = new TypeToken<TotalResultObject<BaseResultData>>() {
            }.getType();
            response = gson.fromJson(jsonStr, type);
            if (response == null) {
                ToastUtils.showMessage(this, getResources().getString(R.string.submit_failure));
            } else {
                if (!response.getResult()) {
                    ToastUtils.showMessage(getApplicationContext(), response.getResultMessage());
                } else {
                    BaseResultData data = response.getData();
                    submitNewPassword(data.getTokenID());
                }
            }
        }
    }

    /**
     * 提交新密码
     */
    private void submitNewPassword(String accessToken) {
        // The password is read from the field again when the first reply arrives.
        String pwd = newPwdEdit.getText().toString();
        Map<String, Object> p = new LinkedHashMap<String, Object>();
        p.put("tokenID", accessToken);
        try {
            p.put("newLoginPwd", CryptoUtils.encrypt(KeyProvider.getInstance().getKey(), pwd));
        } catch (Exception e) {
            e.printStackTrace();
            // If encryption fails, the field is sent empty rather than left out.
            p.put("newLoginPwd", "");
        }
        ApiClient.post(this, R.string.load_submit, ApiAction.findPwdUpdateLoginPwd, p,
                new ResponseHandler(this) {
                    @Override
                    public void onJsonSuccess(JSONObject json) {
                        handleResetResponse(json);
                    }
                });
    }

    /**
     * 处理重设密码的响应
     */
    protected void handleResetResponse(JSONObject json) {
        // Parses the reply the same way as handleVerifyResponse. On success it shows the server's
        // message and closes the screen.
        if (json == null) {
            ToastUtils.showMessage(this, getResources().getString(R.string.submit_failure));
        } else {
            String jsonStr = json.toString();
            Gson gson = new Gson();
            TotalResultObject<BaseResultData> response = new TotalResultObject<BaseResultData>();
            Type type = new TypeToken<TotalResultObject<BaseResultData>>() {
            }.getType();
            response = gson.fromJson(jsonStr, type);
            if (response == null) {
                ToastUtils.showMessage(this, getResources().getString(R.string.submit_failure));
            } else {
                if (!response.getResult()) {
                    ToastUtils.showMessage(this, response.getResultMessage());
                } else {
                    ToastUtils.showMessage(getApplicationContext(), response.getResultMessage());
                    finish();
                }
            }
        }
    }

    // 接收短信验证码
    @SuppressLint("HandlerLeak")
    private Handler smsHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // msg.obj carries the code as a String. Submitting runs all the local checks, so the
            // passwords must already pass them for the request to be sent.
            String code = (String) msg.obj;
            verificationEdit.setText(code);
            submitVerification();
        }
    };

    /**
     * 标题栏
     */
    private void initTitleBar() {
        View backLayout = findViewById(R.id.left_layout);
        TextView titleText = (TextView) findViewById(R.id.title_text);
        titleText.setText("重设密码");
        backLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

}
