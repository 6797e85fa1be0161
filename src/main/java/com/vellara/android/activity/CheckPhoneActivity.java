/*
 * Verifies and binds a phone number with an SMS code. Text watchers enable the get-code button
 * once the phone validates, and the submit button once both phone and code are valid. Codes caught
 * by SMSBroadcastReceive arrive through smsHandler, registered in onCreate and cleared in finish.
 * A non-empty code fills the field and submits at once. submitPhoneCode encrypts the phone with
 * KeyProvider's public key and posts it with the code and code type, and on success the cached
 * user info is marked phone-checked and the screen closes.
 */
package com.vellara.android.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.vellara.android.AppContext;
import com.vellara.android.R;
import com.vellara.android.UserSession;
import com.vellara.android.api.ApiAction;
import com.vellara.android.api.ApiClient;
import com.vellara.android.api.AppException;
import com.vellara.android.api.ResponseHandler;
import com.vellara.android.bean.TotalResultObject;
import com.vellara.android.bean.UserInfo;
import com.vellara.android.receiver.SMSBroadcastReceive;
import com.vellara.android.util.AppUtils;
import com.vellara.android.util.CryptoUtils;
import com.vellara.android.util.KeyProvider;
import com.vellara.android.util.StringUtils;
import com.vellara.android.util.ToastUtils;
import com.vellara.android.view.AlertDialogs;
import com.vellara.android.view.GetValidateButton;

import java.lang.reflect.Type;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONObject;

public class CheckPhoneActivity extends BaseActivity {

	GetValidateButton getValidateButton;
	EditText phoneEdit;
	EditText validateEdit;
	Button checkButton;
	/**
	 * Updated by the phone watcher and read by the code watcher to enable the submit button.
	 */
	boolean phoneValid = false;
	boolean codeValid = false;
	
	// 接收短信验证码后自动填入并提交
	@SuppressLint("HandlerLeak")
	private Handler smsHandler = new Handler() {
		public void handleMessage(Message msg) {
			// Only what == 1 is handled; msg.obj must be non-null because toString is called on
			// it.
			if (msg.what == 1) {
				String msgStr=msg.obj.toString();
				validateEdit.setText(msgStr);

				if (!StringUtils.isEmpty(msgStr)) {
					submitPhoneCode();
				}
			}
			// Passes the message on to Handler's default handling after the code has been filled
			// in.
			super.handleMessage(msg);
		}
	};

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_check_phone);
		initViews();
		// Paired with clearHandler in finish.
		SMSBroadcastReceive.setHandler(smsHandler);
	}

	@Override
	public void finish() {
		super.finish();
	   	// Every close through finish unregisters the handler, so the receiver stops holding this
	   	// activity's Handler.
	   	SMSBroadcastReceive.clearHandler();
	}
	
	@Override
    public void onBackPressed() {
		super.onBackPressed();    	
    	// Marks a pending reload so BankcardManagerActivity's next onResume consumes it and
    	// closes. super.onBackPressed already finishes, and the extra finish call runs
    	// clearHandler again.
    	AppContext.getInstance().setPendingReload(true);
    	finish();       
    }
	
	private void initViews() {
		initTitleBar();
		TextView textView = (TextView)findViewById(R.id.video_send);
		getValidateButton = (GetValidateButton) findViewById(R.id.get_validate_btn);
		getValidateButton.setValidateTypes(6, 7);
		phoneEdit = (EditText) findViewById(R.id.phone_edit); 
		validateEdit = (EditText) findViewById(R.id.validate_edit);
		checkButton = (Button) findViewById(R.id.check);
		// Both buttons start disabled and are turned on only by the text watchers below.
		getValidateButton.setEnabled(false);
		getValidateButton.setRelationEditText(validateEdit);
		getValidateButton.setVideoSendText(textView);
		checkButton.setEnabled(false);
		checkButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				submitPhoneCode();
			}
		});
		phoneEdit.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				String phone = phoneEdit.getText().toString();
				String msg = AppUtils.validatePhone(phone);
				phoneValid = StringUtils.isEmpty(msg);
				getValidateButton.setEnabled(phoneValid);
				String phoneCode = validateEdit.getText().toString();
				// The submit state is recomputed here too, so changing the phone after typing a
				// valid code still updates the button.
				checkButton.setEnabled(AppUtils.isValidCode(phoneCode) && phoneValid);
			}
		});
		validateEdit.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				String phoneCode = validateEdit.getText().toString();
				codeValid = AppUtils.isValidCode(phoneCode);
				checkButton.setEnabled(codeValid && phoneValid);
			}
		});
		validateEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				// Enter from a hardware key, or an IME_NULL action without an event, is treated as
				// tapping the submit button.
				if (((actionId == EditorInfo.IME_NULL) && ((event == null) || (event
						.getKeyCode() == KeyEvent.KEYCODE_ENTER)))) {
					checkButton.performClick();
					return true;
				}
				return false;
			}
		});
	}

	private void initTitleBar() {
		// The caller may set the title with the vellara.extra.title extra; if it is missing or
		// empty, the default text is used.
		String title = getIntent().getStringExtra("vellara.extra.title");
		View backButton = findViewById(R.id.left_layout);
		TextView textView = (TextView) findViewById(R.id.title_text);
		if (StringUtils.isEmpty(title)) {
			textView.setText("手机验证");
		} else {
			textView.setText(title);
		}
		backButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	/**
	 * Validates again because the SMS handler calls this directly, without the button's enabled
	 * state.
	 */
	protected void submitPhoneCode() {
		String phone = phoneEdit.getText().toString();
		String msg = AppUtils.validatePhone(phone);
		if (!StringUtils.isEmpty(msg)) {
			ToastUtils.showToast(this, R.string.prompt_phone_number_error);
			return;
		}
		String code = validateEdit.getText().toString();
		if (!AppUtils.isValidCode(code)) {
			ToastUtils.showToast(this, R.string.prompt_validate_len_error);
			return;
		}

		Map<String, Object> params = new LinkedHashMap<String, Object>();
		params.put("loginID", UserSession.from(this).getLoginId());

		try {
			// The phone is encrypted with the public key. If that fails, an error is shown
			// and the request is not sent.
			String key = KeyProvider.getInstance().getPublicKey();
			params.put("mobilePhone", CryptoUtils.encrypt(key, phone));
		} catch (Exception e) {
			e.printStackTrace();
			params.put("mobilePhone", "");
			ToastUtils.showToast(this, R.string.prompt_check_phone_error);
			return;
		}

		params.put("verificateCode", code);
		// The code type comes from the get-code button, set up with setValidateTypes in initViews.
		params.put("verificateCodeType",getValidateButton.getValidateType());

		// 手机验证
		ApiClient.request(this, R.string.load_submit,
				ApiAction.bindPhoneCode, params, new ResponseHandler(this) {
					@Override
					protected void onFailure(AppException error) {
						handleCheckPhoneResponse(null);
					}

					@Override
					protected void onSuccess(JSONObject response) {
						handleCheckPhoneResponse(response);
					}
				});
	}

	/**
	 * A null response is a request failure. Code 5 shows the token-expired text and opens login.
	 * Code 45 shows a modal dialog that only dismisses, and other codes show the server's
	 * resultMessage. A null parse result or an exception gives the parser-failed toast.
	 */
	private void handleCheckPhoneResponse(JSONObject response) {
		if (response == null) {
			ToastUtils.showToast(this, R.string.prompt_check_phone_error);
		} else {
			String jsonString = response.toString();
			try {
				Gson gson = new Gson();
				TotalResultObject<UserInfo> totalResult = new TotalResultObject<UserInfo>();
				Type type = new TypeToken<TotalResultObject<UserInfo>>() {
				}.getType();
				totalResult = gson.fromJson(jsonString, type);
				if (totalResult != null) {
					if (totalResult.getResult() == true) {
						if (!StringUtils.isEmpty(totalResult.getLoginID())) {
							UserSession.from(this).saveLoginId(
									totalResult.getLoginID());
						}
						ToastUtils.showToast(this, totalResult.getResultMessage());

						// The cached user info must already exist; it is marked phone-checked and
						// saved before the screen closes.
						UserInfo info = UserSession.from(this).getUserInfo();
						info.setIsCheckPhone(1);
						UserSession.from(this).saveUserInfo(info);
						// 手机与账户绑定
						finish();
					} else if (totalResult.getResultCode() == 5) {
						ToastUtils.showToast(this,
								getResources().getString(R.string.OAUTH_AccessToken_SXPIRED));
						// token失效
						Intent intent = new Intent(this, LoginActivity.class);
						startActivity(intent);
					}else if (totalResult.getResultCode() == 45) {
						AlertDialogs.show(this, "提示",
								totalResult.getResultMessage(), "", "确定", new AlertDialogs.ClickListener() {
							@Override
							public void onPositiveClick(AlertDialog dialog) {
								dialog.dismiss();
							}
							@Override
							public void onNegativeClick(AlertDialog dialog) {
								dialog.dismiss();
							}
						}, false);
					}
					else {
						ToastUtils.showToast(this, totalResult.getResultMessage());
					}
				}else {
					ToastUtils.showToast(this, getApplicationContext().getString(R.string.json_parser_failed));
				}
			} catch (Exception e) {
				ToastUtils.showToast(this,getApplicationContext().getString( R.string.json_parser_failed));
			}
		}
	}
}
