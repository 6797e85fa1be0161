/*
 * Second login step for a registered user. It shows the masked phone from the "userName" argument
 * and validates the trimmed password with StringUtils.getInputError. It then sends the encrypted
 * user name and password to the userLogin action. On success handleResponse stores the returned
 * asset, login id, base info and user name in UserSession, then picks the next screen from
 * LoginActivity.getLoginMode(). Failures appear in the inline warning text rather than a toast.
 * The eye icon switches the password between hidden and visible, and the forget link opens
 * LoginResetPwdActivity with the same user name.
 */
package com.vellara.android.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.Selection;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.vellara.android.AppContext;
import com.vellara.android.R;
import com.vellara.android.UserSession;
import com.vellara.android.util.CryptoUtils;
import com.vellara.android.util.KeyProvider;
import com.vellara.android.util.StringUtils;
import com.vellara.android.util.ToastUtils;
import com.vellara.android.activities.gesture.CreateGesturePasswordActivity;
import com.vellara.android.activities.home.HomePageActivity;
import com.vellara.android.activity.LoginActivity;
import com.vellara.android.activity.LoginResetPwdActivity;
import com.vellara.android.api.ApiAction;
import com.vellara.android.api.ApiClient;
import com.vellara.android.bean.TotalResultObject;
import com.vellara.android.bean.UserDatas;
import com.vellara.android.view.LoadingDialog;

import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 登录界面：已注册用户，输入密码登录
 */
public class LoginPwdFragment extends BaseFragment implements View.OnClickListener {
	View loginButton;
	TextView warningText;
	EditText pwdEdit;
	LoadingDialog dialog;
	/**
	 * Set from the arguments in initViews; it stays null when no arguments were given.
	 */
	String userName;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.fragment_login_pwd, null);
		initViews(rootView);
		return rootView;
	}

	private void initViews(View rootView) {
		TextView tv = (TextView) getActivity().findViewById(R.id.title_text);
		tv.setText("登录");
		
		getActivity().findViewById(R.id.left_layout).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				getActivity().finish();
			}
		});
		
		TextView phoneTv = (TextView) rootView.findViewById(R.id.phone_tv);
		final View eyesIcon = rootView.findViewById(R.id.eyes_icon);
		loginButton = rootView.findViewById(R.id.login_btn);
		View forgetText = rootView.findViewById(R.id.forget_tv);
		warningText = (TextView)rootView.findViewById(R.id.warning_tv);
		pwdEdit = (EditText)rootView.findViewById(R.id.pwd_edit);
		
		loginButton.setSelected(true);
		
		eyesIcon.setOnClickListener(this);
		loginButton.setOnClickListener(this);
		forgetText.setOnClickListener(this);
		
		pwdEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				// Any focus change, gained or lost, hides the warning.
				hideWarning();
			}
		});
		
		Bundle bundle = getArguments();
		if (null != bundle) {
			userName = bundle.getString("userName");
			// The masked form is only displayed; the unmasked value stays in userName for the
			// request and the reset screen.
			phoneTv.setText(StringUtils.maskPhone(userName));
		} else {
			phoneTv.setText("");
		}
		warningText.setVisibility(View.INVISIBLE);

		// 弹出键盘
		ToastUtils.showKeyboard(pwdEdit);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.login_btn:
			login();
			break;
		case R.id.forget_tv:
			openResetPassword();
			break;
		case R.id.eyes_icon:
			togglePasswordVisibility(v);
			break;
		default:
			break;
		}
	}
	
	private void openResetPassword() {
		Intent intent = new Intent(context, LoginResetPwdActivity.class);
		// Passes the unmasked user name under this extra key.
		intent.putExtra("vellara.extra.user_name", userName);
		startActivity(intent);
	}

	private void login() {
		String pwd = StringUtils.trim(pwdEdit.getText().toString());
		// getInputError returns null for acceptable input; otherwise it returns the message that
		// is shown as the warning.
		if (validatePassword(pwd)) {
			requestLogin(pwd);
		}
	}

	private void requestLogin(final String pwd) {

		Map<String, Object> params = new LinkedHashMap<String, Object>();
		try {
			// The user name and the password are both encrypted with the same KeyProvider key
			// before they are added.
			String userNameEncode = CryptoUtils.encrypt(KeyProvider.getInstance().getKey(), userName);
			params.put("userName", userNameEncode);
			String passwordEncrypted = CryptoUtils.encrypt(KeyProvider.getInstance().getKey(), pwd);
			params.put("userPwd", passwordEncrypted);

		} catch (Exception e1) {
			e1.printStackTrace();
		}

		ApiClient.request(context, R.string.load_login, ApiAction.userLogin, params, new JsonCallback() {
			@Override
			protected void onResult(JSONObject response) {
				handleResponse(response);
			}
		});
	}
	
	protected void handleResponse(JSONObject response) {
		if (response == null) {
			showWarning("数据请求异常！");
		} else {
			String json = response.toString();
			Gson gson = new Gson();
			TotalResultObject<UserDatas> result = new TotalResultObject<UserDatas>();
			result = gson.fromJson(json, 
					new TypeToken<TotalResultObject<UserDatas>>() {}.getType());
			if (null == result) {
				showWarning("数据解析异常!");
			} else if (result.getResult()) {
				// Session data is saved before the mode branch because every branch but mode 0
				// reads the user name back from UserSession.
				saveUserData(result.getData());

				ToastUtils.showToast(context, result.getResultMessage());

				// Mode 1 saves the user name, sets pending reload and always goes to gesture
				// creation. Mode 2 goes to gesture creation or HomePageActivity. Mode 0 just
				// finishes. Any other mode goes to gesture creation only when no gesture is
				// stored, and otherwise finishes.
				int loginMode = ((LoginActivity) getActivity()).getLoginMode();
				if (loginMode == 1) {
					AppContext appContext = AppContext.getInstance();
					appContext.getDataService().saveUserName(UserSession.getInstance(context).getBaseInfo().getUserName());
					appContext.setPendingReload(true);
					startActivity(new Intent(context, CreateGesturePasswordActivity.class));
					getActivity().finish();

				} else if (loginMode == 2) {
					// 用户登录后,判断是否设置手势密码,未设置跳转到手势密码界面
					boolean isSet = AppContext.getInstance().getDataService()
							.hasGesturePassword(UserSession.getInstance(context)
									.getBaseInfo().getUserName());
					// The stored gesture is looked up by the saved user name. Example: mode 2 with
					// no stored gesture opens CreateGesturePasswordActivity, while one already
					// stored opens HomePageActivity.
					if (!isSet) {
						startActivity(new Intent(context, CreateGesturePasswordActivity.class));
						getActivity().finish();
					} else {
						startActivity(new Intent(context, HomePageActivity.class));
						getActivity().finish();
					}
				} else if (loginMode == 0) {
					getActivity().finish();
				} else {
					// 未设置手势密码则跳转到手势密码界面，设置过了就finish
					boolean isSet = AppContext.getInstance().getDataService()
							.hasGesturePassword(UserSession.getInstance(context)
									.getBaseInfo().getUserName());
					if (!isSet) {
						startActivity(new Intent(context, CreateGesturePasswordActivity.class));
						getActivity().finish();
					} else {
						getActivity().finish();
					}
				}
			} else {
				// A false result shows the server's own message inline.
				showWarning(result.getResultMessage());
			}
		}
	}
	
	/**
	 * Requires user and its base info to be non-null; saveAsset is called statically while the
	 * other values go on the session instance.
	 */
	private void saveUserData(UserDatas user) {
		UserSession userSession = UserSession.getInstance(context);
		UserSession.saveAsset(user.getAsset());
		userSession.setLoginId(user.getLoginID());
		userSession.setBaseInfo(user.getBaseInfo());
		userSession.setUserName(user.getBaseInfo().getUserName());
	}
	
	private boolean validatePassword(String pwd) {
		String warningMsg = StringUtils.getInputError(pwd);
		if(warningMsg!=null){
			showWarning(warningMsg);
			return false;
		}
		return true;
	}
	
	private void showWarning(String msg) {
		warningText.setVisibility(View.VISIBLE);
		warningText.setText(msg);
	}

	protected void hideWarning() {
		warningText.setVisibility(View.INVISIBLE);
	}

	private void togglePasswordVisibility(View eyesIcon) {
		// The icon's selected state records whether the password is currently shown.
		if (eyesIcon.isSelected()) {
			// 密码不可见
			eyesIcon.setSelected(false);
			// The hidden state combines the text class with the password variation, while the
			// visible branch sets only the visible-password variation.
			pwdEdit.setInputType(InputType.TYPE_CLASS_TEXT
					| InputType.TYPE_TEXT_VARIATION_PASSWORD);
			Editable etext = pwdEdit.getText();
			// Puts the cursor back at the end of the text after the input type changes.
			Selection.setSelection(etext, etext.length());

		} else {
			eyesIcon.setSelected(true);
			pwdEdit.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
			Editable etext = pwdEdit.getText();
			Selection.setSelection(etext, etext.length());
		}
	}

}
