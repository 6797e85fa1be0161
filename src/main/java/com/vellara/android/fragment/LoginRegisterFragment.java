/*
 * Registration step for a phone number that is not yet registered. The number arrives as the
 * "userName" argument, is shown masked and is given to the validation button along with the code
 * field, the video text and validate types 16 and 17. A Handler registered with
 * SMSBroadcastReceive fills the code field from incoming messages, and onDestroyView unregisters
 * it. On submit the six-character code and the password are checked. The encrypted phone, the code
 * and its type, the encrypted password and an optional encrypted recommender are then sent to the
 * register action. Success stores the returned user data, logs an analytics event, opens
 * gesture-password creation and finishes the activity.
 */
package com.vellara.android.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.Html;
import android.text.InputType;
import android.text.Selection;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.vellara.android.R;
import com.vellara.android.UserSession;
import com.vellara.android.util.CryptoUtils;
import com.vellara.android.util.KeyProvider;
import com.vellara.android.util.StringUtils;
import com.vellara.android.util.ToastUtils;
import com.vellara.android.activities.gesture.CreateGesturePasswordActivity;
import com.vellara.android.api.ApiAction;
import com.vellara.android.api.ApiClient;
import com.vellara.android.bean.TotalResultObject;
import com.vellara.android.bean.UserDatas;
import com.vellara.android.receiver.SMSBroadcastReceive;
import com.vellara.android.view.GetValidateButton;
import com.umeng.analytics.MobclickAgent;

import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 登录界面，注册新用户
 */
public class LoginRegisterFragment extends BaseFragment implements View.OnClickListener {
	
	/**
	 * Set up in initViews with the code field, video text and phone number; submitRegister reads
	 * its current validate type to send as the code type.
	 */
	GetValidateButton validateButton;
	// 验证码
	EditText validateEdit;
	// 字条
	TextView validateWarning;
	// 密码
	EditText pwdEdit;
	// 字条
	TextView pwdWarning;
	// 推荐人
	EditText recommendEdit;
	TextView recommendText;
	// 注册按钮
	View sendButton;
	// 检测到发来的短信，自动读取短信内容中的验证码
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			validateEdit.setText(msg.obj.toString());
		}
	};
	String phoneNumber;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.fragment_register, null);
		initViews(rootView);
		return rootView;
	}
	
	@Override
	public void onDestroyView() {
		// Clearing the receiver's handler and any queued messages keeps later messages from
		// writing into a destroyed view.
		SMSBroadcastReceive.setHandler(null);
		handler.removeCallbacksAndMessages(null);
		super.onDestroyView();
	}
	
	private void initViews(View rootView) {
		TextView tv = (TextView) getActivity().findViewById(R.id.title_text);
		tv.setText("注册");
		
		getActivity().findViewById(R.id.left_layout).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				getActivity().finish();
			}
		});
		
		TextView phoneText = (TextView)rootView.findViewById(R.id.phone_tv);
		TextView videoText = (TextView) rootView.findViewById(R.id.video_tv);
		View sendButton = rootView.findViewById(R.id.register_btn);
		View eyesIcon = rootView.findViewById(R.id.eyes_icon);
		validateButton = (GetValidateButton) rootView.findViewById(R.id.validate_btn);
		validateEdit = (EditText) rootView.findViewById(R.id.validate_edit);
		validateWarning = (TextView) rootView.findViewById(R.id.validate_warning_tv);
		pwdEdit = (EditText) rootView.findViewById(R.id.pwd_edit);
		pwdWarning = (TextView) rootView.findViewById(R.id.pwd_warning_tv);
		recommendEdit = (EditText) rootView.findViewById(R.id.recommended_edit);
		recommendText = (TextView) rootView.findViewById(R.id.recommended_tv);
		
		// The resource text is HTML and is rendered with Html.fromHtml.
		videoText.setText(Html.fromHtml(getString(R.string.register_video_validate)));
		
		validateButton.setSelected(true);
		validateButton.setValidateTypes(16, 17);
		validateButton.setRelationEditText(validateEdit);
		validateButton.setVideoSendText(videoText);
		
		Bundle bundle = getArguments();
		if (bundle != null) {
			phoneNumber = bundle.getString("userName");
			phoneText.setText(StringUtils.maskPhone(phoneNumber));
			// Without arguments, phoneNumber stays null and the button gets no number.
			validateButton.setPhoneNumber(phoneNumber);
		} else {
			phoneText.setText("");
		}
		
		sendButton.setSelected(true);
		sendButton.setOnClickListener(this);
		eyesIcon.setOnClickListener(this);
		
		validateWarning.setVisibility(View.INVISIBLE);
		pwdWarning.setVisibility(View.INVISIBLE);
		
		addTextWatchers();
		
		// Registered last, after every view the handler touches has been bound.
		SMSBroadcastReceive.setHandler(handler);
		
		// 弹出键盘
		ToastUtils.showKeyboard(validateEdit);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.register_btn:
			submitRegister();
			break;
		case R.id.eyes_icon:
			togglePasswordVisibility(v);
			break;
		default:
			break;
		}
	}
	
	private void togglePasswordVisibility(View eyesIcon) {
		if (eyesIcon.isSelected()) {
			// 密码不可见
			eyesIcon.setSelected(false);
			pwdEdit.setInputType(InputType.TYPE_CLASS_TEXT
					| InputType.TYPE_TEXT_VARIATION_PASSWORD);
			Editable etext = pwdEdit.getText();
			Selection.setSelection(etext, etext.length());

		} else {
			eyesIcon.setSelected(true);
			pwdEdit.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
			Editable etext = pwdEdit.getText();
			Selection.setSelection(etext, etext.length());
		}
	}
	
	private void submitRegister() {
		String validateCode = StringUtils.trim(validateEdit.getText().toString());
		int sendMode = validateButton.getValidateType();
		String pwd = StringUtils.trim(pwdEdit.getText().toString());
		// The recommender is not trimmed, unlike the code and password, and it is sent only when
		// non-empty.
		String recommended = recommendEdit.getText().toString();

		if (validateInputs(validateCode, pwd)) {
			// campaignId is always empty here, so requestRegister leaves it out of the parameters.
			requestRegister(phoneNumber, validateCode, sendMode, pwd, recommended, "");
		}
	}

	private void requestRegister(final String phoneNumber,
			final String verificateCode, final int verificateCodeType,
			final String password, final String recommendUser,
			final String campaignId) {

		Map<String, Object> params = new LinkedHashMap<String, Object>();
		try {
			// The phone, password and any recommender are encrypted with the KeyProvider key; the
			// code and its type are sent as plain values.
			String phoneNumberEncode = CryptoUtils.encrypt(KeyProvider.getInstance().getKey(), phoneNumber);
			params.put("mobilePhone", phoneNumberEncode);

			params.put("verificateCode", verificateCode);
			params.put("verificateCodeType", verificateCodeType);

			String passwordEncrypted = CryptoUtils.encrypt(KeyProvider.getInstance().getKey(), password);
			params.put("userPassword", passwordEncrypted);

			if (!StringUtils.isEmpty((Object) recommendUser)) {
				String recommendUserEncrypted = CryptoUtils.encrypt(KeyProvider.getInstance().getKey(), recommendUser);
				params.put("recommendUser", recommendUserEncrypted);
			}

			if (!StringUtils.isEmpty((Object) campaignId)) {
				String campaignIdEncrypted = CryptoUtils.encrypt(KeyProvider.getInstance().getKey(), campaignId);
				params.put("campaignId", campaignIdEncrypted);
			}

		} catch (Exception e1) {
			e1.printStackTrace();
		}

		ApiClient.request(context, R.string.load_register, ApiAction.register, params, new JsonCallback() {
			@Override
			protected void onResult(JSONObject response) {
				handleRegisterResponse(response);
			}
		});
	}

	private boolean validateInputs(String validateCode, String pwd) {
		
		// Example: "12345" fails and "123456" passes, since only the length is tested and not that
		// the characters are digits. The password is checked only after the code passes, so at
		// most one warning shows at a time.
		if (StringUtils.isEmpty((Object) validateCode) || validateCode.length()!=6) {
			showValidateWarning("请输入有效的验证码");
		} else {
			String waringMsg = StringUtils.getInputError(pwd);
			if(waringMsg != null){
				showPwdWarning(waringMsg);
			}else{
				return true;
			}
		}
		return false;
	}

	private void showPwdWarning(String msg) {
		pwdWarning.setVisibility(View.VISIBLE);
		pwdWarning.setText(msg);
	}
	
	final void hidePwdWarning() {
		pwdWarning.setVisibility(View.INVISIBLE);
	}
	
	private void showValidateWarning(String msg) {
		validateWarning.setVisibility(View.VISIBLE);
		validateWarning.setText(msg);
	}
	
	final void hideValidateWarning() {
		validateWarning.setVisibility(View.INVISIBLE);
	}
	
	private void addTextWatchers() {
		validateEdit.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
			}
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
				// Editing a field hides only that field's own warning.
				hideValidateWarning();
			}
			@Override
			public void afterTextChanged(Editable s) {
			}
		});
		pwdEdit.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
			}
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
				hidePwdWarning();
			}
			@Override
			public void afterTextChanged(Editable s) {
			}
		});
	}

	private void handleRegisterResponse(JSONObject response) {
		// A null response is ignored: no toast and no analytics event.
		if (response != null) {
			String json = response.toString();
			try {
				Gson gson = new Gson();
				TotalResultObject<UserDatas> result = new TotalResultObject<UserDatas>();
				result = gson.fromJson(json, new TypeToken<TotalResultObject<UserDatas>>() {}.getType());

				if (null == result) {
					ToastUtils.showToast(context, getResources().getString(R.string.submit_failure));
					// Every failure path logs the "register1" event with the failure label, and
					// success logs it with the success label.
					MobclickAgent.onEvent(context, "register1", "注册失败");
				} else if (result.getResult()) {

					// Stores the same fields as the password login: asset, login id, base info and
					// user name, the last read back from the stored base info.
					UserSession userSession = UserSession.getInstance(context);
					UserSession.saveAsset(result.getData().getAsset());
					userSession.setLoginId(result.getData().getLoginID());
					userSession.setBaseInfo(result.getData().getBaseInfo());
					userSession.setUserName(userSession.getBaseInfo()
							.getUserName());
					MobclickAgent.onEvent(context, "register1", "注册成功");
					startActivity(new Intent(context, CreateGesturePasswordActivity.class));
					getActivity().finish();

				} else {
					ToastUtils.showToast(context, result.getResultMessage());
					MobclickAgent.onEvent(context, "register1", "注册失败");

				}
			} catch (Exception e) {
				// Any exception while parsing or storing, such as from a null data object, shows
				// the parse-failure toast and logs a failed registration.
				ToastUtils.showToast(context, context.getString(R.string.json_parser_failed));
				MobclickAgent.onEvent(context, "register1", "注册失败");
			}
		}
	}
}
