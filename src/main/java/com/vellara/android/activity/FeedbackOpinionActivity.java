/*
 * Collects free-text feedback of up to 300 characters and posts it to the server's addAdvise
 * function. A text watcher keeps the length counter and the submit button's enabled state in step
 * with the input, and the click handler checks the length again before submitting. Submitting
 * first rejects blank text. It then either sends at once or, for a signed-out user, opens the
 * account screen and sets pendingSubmit so that onResume resubmits after login. A 4001 result
 * shows a toast and closes the screen.
 */
package com.vellara.android.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.vellara.android.AppPreferences;
import com.vellara.android.R;
import com.vellara.android.activities.account.AccountActivity;
import com.vellara.android.bean.TotalResultObject;
import com.vellara.android.http.ApiCaller;
import com.vellara.android.http.Function;
import com.vellara.android.utils.base.ToolbarBaseActivity;
import com.vellara.android.utils.callback.StringCallback;
import com.vellara.android.utils.common.ValidateUtils;
import com.vellara.android.utils.common.manager.ToastManager;
import com.vellara.android.utils.format.AppUtils;
import com.vellara.android.utils.http.CryptoUtils;
import com.vellara.android.utils.http.SignKeyManager;
import com.vellara.android.utils.input.ViewUtils;
import com.vellara.android.view.EditTextWithDelete;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 意见反馈
 */
@NBSInstrumented
public class FeedbackOpinionActivity extends
		ToolbarBaseActivity implements View.OnClickListener {

	private EditTextWithDelete etContent;
	private Button btnEnter;
	private TextView tvLength;
	/**
	 * Refilled from the stored user info in doSubmit just before it is encrypted into the request,
	 * and left empty when there is no user info.
	 */
	private String mobilePhone = "";
	/**
	 * Upper bound on feedback characters, shared by the counter text, the button-enable rule and
	 * the click-time check.
	 */
	private static final int MAX_LENGTH = 300;


	@Override
	public int checkGesturePassword() {
		// Supplies this screen's layout resource to the base activity.
		return R.layout.feedback_opinion;
	}

	@Override
	public void initParams(Bundle savedInstanceState) {
	}

	@Override
	protected String getToolbarTitle(Button leftButton) {
		return this.getResources().getString(R.string.title_feedback_opinion);
	}

	@Override
	public void initViews() {
		this.etContent = (EditTextWithDelete) findViewById(R.id.txtFeedbackContent);
		this.etContent.setIsDelete(false);
		this.tvLength = (TextView) findViewById(R.id.feedback_text_length_tv);
		this.btnEnter = (Button) findViewById(R.id.btnEnter);
		this.btnEnter.setOnClickListener(this);
		// Starts disabled because the field starts empty; afterTextChanged enables it once text
		// appears.
		this.btnEnter.setEnabled(false);
        this.btnEnter.setSelected(false);
	}

	@Override
	protected void initListeners() {
        etContent.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The keyboard's Go action goes through the same click path, so the length check
                // in onClick still applies. Returning false leaves the editor's default handling
                // in place.
                if (actionId == EditorInfo.IME_ACTION_GO) {
                    btnEnter.performClick();
                }
                return false;
            }
        });
        this.etContent.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int arg1, int arg2, int arg3) {
                // The counter reads count/limit, for example 12/300.
                FeedbackOpinionActivity.this.tvLength.setText(s.length() + "/" + MAX_LENGTH);
                if (s.length() > MAX_LENGTH) {
                    SpannableString sp = new SpannableString(tvLength.getText().toString());
                    // The end index drops the 4 characters of "/300", so only the count turns red.
                    // For 301 characters the text is "301/300" (7 chars), and the span covers 0 to
                    // 3, which is "301".
                    sp.setSpan(new ForegroundColorSpan(ContextCompat.getColor(FeedbackOpinionActivity.this, R.color.lock_text_error_color)), 0, tvLength.getText().length() - 4,
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);//前面变颜色
                    FeedbackOpinionActivity.this.tvLength.setText(sp);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Button state is recomputed after every edit. Empty text disables it and 1 to 300
                // characters enables it. Above 300 the state is not touched here, and onClick
                // checks the length again.
                if (s.length() == 0) {
                    btnEnter.setEnabled(false);
                    btnEnter.setSelected(false);
                    return;
                }
                if (s.length() > 0 && s.length() <= MAX_LENGTH) {
                    btnEnter.setEnabled(true);
                    btnEnter.setSelected(true);
                }
            }
        });
	}

	@Override
	public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, FeedbackOpinionActivity.this);
		switch (v.getId()) {
		case R.id.btnEnter:
			// Over-limit text only produces a toast, and nothing is sent.
			if (etContent.getText().length() > MAX_LENGTH) {
				ViewUtils.showToast(
                        FeedbackOpinionActivity.this.getApplicationContext(),
						this.getResources().getString(
								R.string.feedback_content_number_limited));
			} else {
				submit();
			}
			break;

		default:
			break;
		}
        NBSEventTraceEngine.onClickEventExit();
    }

    /**
     * 点击提交 如果未登录跳转登录 登陆成功时候自动提交
     */
    boolean pendingSubmit = false;

    private void submit() {

        // 验证输入合法性
        if (!validateInput())
            return;

        if (AppUtils.isLoggedIn()) {// 验证是否登陆
            doSubmit();
        } else {
            goToAccount();
            // Set after the account screen is launched so that onResume can rerun the whole
            // submit, validation included, once the user is logged in. It stays true if the user
            // comes back still signed out.
            pendingSubmit = true;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Cleared before submit runs, so the automatic retry happens once per return from the
        // account screen.
        if (pendingSubmit && AppUtils.isLoggedIn()) {
            // 登录成功后自动提交
            pendingSubmit = false;
            submit();
        }
    }

    private void goToAccount() {
        Intent intent = new Intent(FeedbackOpinionActivity.this,
                AccountActivity.class);
        startActivity(intent);
    }

    /**
     * 验证信息
     */
    private boolean validateInput() {
        // Only content that is blank after trimming is rejected. The toast text comes from
        // ValidateUtils applied to the untrimmed content.
        String errorMsg_content = ValidateUtils
                .validatePasswordMessage(etContent.getText()
                        .toString());
        boolean result = true;
        if (ValidateUtils.isEmpty((Object) etContent.getText().toString()
                .trim())) {
            Toast.makeText(FeedbackOpinionActivity.this,
                    errorMsg_content, Toast.LENGTH_LONG).show();
            result = false;
        }

        return result;
    }

    /**
     * 发起提交请求，提交建议
     */
    @SuppressWarnings({"rawtypes", "unchecked"})
    private void doSubmit() {
        // 参数设置
        Map params = new LinkedHashMap();

        // 把参数传递进去
        try {
            // User fields are added only when both a login id and cached user info exist. The
            // mobile number is AES-encrypted with the primary key from SignKeyManager before it
            // goes into the map.
            if (!TextUtils.isEmpty(AppPreferences.getInstance().getLoginId()) && AppPreferences.getInstance().getUserInfo() != null) {
                mobilePhone = AppPreferences.getInstance().getUserInfo().getMobilePhone();
                params.put("loginID", AppPreferences.getInstance().getLoginId());
                params.put("contactUser", AppPreferences.getInstance().getUserInfo().getRealName());
                params.put("mobilePhone", CryptoUtils.encryptAes(SignKeyManager.getInstance().getPrimaryKey(), mobilePhone));
            }
            // Content is trimmed and always added. An exception while building the map is only
            // printed, and the request below is still sent with whatever entries were already put
            // in.
            params.put("content", etContent.getText().toString().trim());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // 发起请求
        ApiCaller.requestWithProgress(FeedbackOpinionActivity.this, R.string.load_submit, Function.addAdvise, params,
                new StringCallback() {

                    @Override
                    public void onResult(String result) {
                        try {
                            // Parsing or handling errors are caught here and shown as a
                            // data-handling toast, so they do not escape the callback.
                            handleSubmitResult(result);
                        } catch (Exception e) {
                            e.printStackTrace();
                            ToastManager.getInstance(FeedbackOpinionActivity.this).showType(ToastManager.ToastType.DATA_HANDLE_EXCEPTION);
                        }
                    }

                });
    }

    /**
     * 处理提交建议后的结果
     */
    @SuppressWarnings({"rawtypes", "unchecked"})
    private void handleSubmitResult(String result) throws Exception {

        // The JSON is read as a TotalResultObject with an untyped payload, because only the result
        // status is used here.
        TotalResultObject totalObj = new Gson().fromJson(result, new TypeToken<TotalResultObject<Object>>() {
        }.getType());
        // handleResult is given 4001 as the success code. Only when it returns true does the
        // screen show the toast and close.
        if (ApiCaller.handleResult(FeedbackOpinionActivity.this, totalObj, 4001))// 4001成功
        {
            ViewUtils.showToast(
                    FeedbackOpinionActivity.this.getApplicationContext(),
                    this.getResources().getString(R.string.submit_success));
            FeedbackOpinionActivity.this.finish();
        }
    }

}
