/*
 * Second step of phone login. It takes the userName argument from the phone step, reads a password
 * and sends both, encrypted, to the userLogin API. LoginCallback passes the reply to
 * handleLoginResponse, which parses it with Gson into TotalResultObject<UserDatas>. On success the
 * user data is saved into UserSession, the server message is shown as a toast and the host
 * activity finishes. Otherwise an inline warning is shown. Submitting also requires
 * loginButton.isSelected().
 */
package com.vellara.android.fragment;

import android.os.Bundle;
import android.text.Editable;
import android.text.Selection;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.vellara.android.R;
import com.vellara.android.UserSession;
import com.vellara.android.api.ApiAction;
import com.vellara.android.api.ApiClient;
import com.vellara.android.bean.BaseInfo;
import com.vellara.android.bean.TotalResultObject;
import com.vellara.android.bean.UserDatas;
import com.vellara.android.util.CryptoUtils;
import com.vellara.android.util.KeyProvider;
import com.vellara.android.util.StringUtils;
import com.vellara.android.util.ToastUtils;

import java.lang.reflect.Type;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONObject;

public class FastLoginPwdFragment extends BaseFragment implements
		View.OnClickListener {

	TextView warningText;
	EditText pwdEdit;
	View loginButton;

	/**
	 * Phone number from the arguments. It is null when no arguments were given and is used as-is
	 * in the login request.
	 */
	String userName;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_fast_login_pwd, null);
		initViews(view);
		return view;
	}

	private void initViews(View view) {
		initTitleBar();

		View eyesIcon = view.findViewById(R.id.eyes_icon);
		loginButton = view.findViewById(R.id.login_btn);
		warningText = (TextView) view.findViewById(R.id.warning_tv);
		pwdEdit = (EditText) view.findViewById(R.id.pwd_edit);

		eyesIcon.setOnClickListener(this);
		loginButton.setOnClickListener(this);

		pwdEdit.setOnFocusChangeListener(new PwdFocusListener(this));

		Bundle bundle = getArguments();
		if (bundle != null) {
			userName = bundle.getString("userName");
		}

		warningText.setVisibility(View.INVISIBLE);

		ToastUtils.focusInput(pwdEdit);

		pwdEdit.addTextChangedListener(new PwdTextWatcher(this));
	}

	private void initTitleBar() {
		TextView titleText = (TextView) getActivity().findViewById(
				R.id.title_text);
		titleText.setText("登录");
		getActivity().findViewById(R.id.left_layout).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						getActivity().finish();
					}
				});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.login_btn:
			submitLogin();
			break;
		case R.id.eyes_icon:
			togglePasswordVisibility(v);
			break;
		default:
			break;
		}
	}

	private void submitLogin() {
		String password = pwdEdit.getText().toString();
		// An empty password shows a warning, while a login button that is not selected ends the
		// submit silently.
		if (!validatePassword(password) || !loginButton.isSelected()) {
			return;
		}
		login(password);
	}

	private void login(String password) {
		Map<String, Object> params = new LinkedHashMap<String, Object>();
		try {
			// Both values are encrypted with the same key from KeyProvider. If either encryption
			// throws, the stack trace is printed and the request goes out with whatever parameters
			// were added before the failure.
			params.put("userName",
					CryptoUtils.encrypt(KeyProvider.getInstance().getKey(), userName));
			params.put("userPwd",
					CryptoUtils.encrypt(KeyProvider.getInstance().getKey(), password));
		} catch (Exception e) {
			e.printStackTrace();
		}
		ApiClient.request(context, R.string.load_login, ApiAction.userLogin,
				params, new LoginCallback(this));
	}

	protected void handleLoginResponse(JSONObject response) {
		if (response == null) {
			showWarning("数据请求异常！");
			return;
		}
		String responseString = response.toString();
		Gson gson = new Gson();
		TotalResultObject<UserDatas> tempResult = new TotalResultObject<UserDatas>();
		Type type = new TypeToken<TotalResultObject<UserDatas>>() {
		}.getType();
		TotalResultObject<UserDatas> result = (TotalResultObject<UserDatas>) gson
				.fromJson(responseString, type);
		if (result == null) {
			showWarning("数据解析异常!");
			return;
		}
		if (result.getResult()) {
			UserDatas userDatas = result.getData();
			// Saving happens before the toast and finish, so the session holds the login data by
			// the time the activity closes.
			saveUserData(userDatas);
			ToastUtils.showToast(context, result.getResultMessage());
			getActivity().finish();
		} else {
			// Result codes 2 through 11 inclusive show the generic http_request_error string
			// instead of the server's text. For example, code 5 shows the string resource and code
			// 12 shows the server's message.
			if (result.getResultCode() >= 2 && result.getResultCode() <= 11) {
				showWarning(getResources().getString(
						R.string.http_request_error));
			} else {
				showWarning(result.getResultMessage());
			}
		}
	}

	private void saveUserData(UserDatas userDatas) {
		UserSession settings = UserSession.getInstance(context);
		// The asset goes through a static setter, while the login id and base info go to the
		// session instance.
		UserSession.setAsset(userDatas.getAsset());

		String userSessionId = userDatas.getLoginID();
		settings.setLoginId(userSessionId);

		BaseInfo baseInfo = userDatas.getBaseInfo();
		settings.setBaseInfo(baseInfo);

		// The saved user name comes from the server's base info, not from the typed userName.
		settings.saveUserName(baseInfo.getUserName());
	}

	private boolean validatePassword(String password) {
		// isAnyEmpty gets a single-element array, so only the password is tested.
		if (StringUtils.isAnyEmpty(new Object[] { password })) {
			showWarning("密码不能为空");
			return false;
		}
		return true;
	}

	private void showWarning(String message) {
		warningText.setVisibility(View.VISIBLE);
		warningText.setText(message);
	}

	protected void hideWarning() {
		warningText.setVisibility(View.INVISIBLE);
	}

	private void togglePasswordVisibility(View v) {
		// The icon's selected flag and the field's input type are switched together: 144 when the
		// icon becomes selected, 129 when it is deselected.
		if (v.isSelected()) {
			v.setSelected(false);
			pwdEdit.setInputType(129);
			Editable etext = pwdEdit.getText();
			// Both branches put the cursor back at the end of the text after the input type
			// changes.
			Selection.setSelection(etext, etext.length());
		} else {
			v.setSelected(true);
			pwdEdit.setInputType(144);
			Editable etext = pwdEdit.getText();
			Selection.setSelection(etext, etext.length());
		}
	}
}
