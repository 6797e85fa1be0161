/*
 * First login step, where the user enters a phone number or user name. The input is trimmed and
 * checked for emptiness, then encrypted and sent to the isRegisterUser action. A true result hands
 * the number to LoginActivity.showPwdFragment. A false result checks it as a phone number and
 * replaces the content with LoginRegisterFragment, passing the number as "userName" and adding the
 * swap to the back stack. The screen also sets the host activity's title, makes its left layout
 * finish the activity, shows the stored avatar when logged in and prefills the last phone used.
 */
package com.vellara.android.fragment;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.image.SmartImageView;
import com.vellara.android.R;
import com.vellara.android.UserSession;
import com.vellara.android.util.AppUtils;
import com.vellara.android.util.CryptoUtils;
import com.vellara.android.util.KeyProvider;
import com.vellara.android.util.StringUtils;
import com.vellara.android.util.ToastUtils;
import com.vellara.android.activity.LoginActivity;
import com.vellara.android.api.ApiAction;
import com.vellara.android.api.ApiClient;
import com.vellara.android.bean.TotalResultObject;
import com.vellara.android.view.LoadingDialog;

import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 登录界面，输入手机号
 */
public class LoginPhoneFragment extends BaseFragment implements View.OnClickListener{
	
	// 输入手机号
	EditText phoneEdit;
	// 警告icon
	View warningIcon;
	// 警告文本
	TextView warningText;
	// 下一步按钮
	View nextButton;
	// 用户头像
	SmartImageView userIcon;
	// loading提示窗口
	LoadingDialog dialog;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.fragment_login_phone, null);
		initViews(rootView);
		return rootView;
	}
	
	private void initViews(View rootView) {
		// The title view and left_layout belong to the host activity, so the fragment must be
		// attached to an activity whose layout has them.
		TextView tv = (TextView) getActivity().findViewById(R.id.title_text);
		tv.setText("手机号");
		
		getActivity().findViewById(R.id.left_layout).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				getActivity().finish();
			}
		});
		
		userIcon = (SmartImageView) rootView.findViewById(R.id.user_icon);
		// 已登录时显示用户头像
		if (AppUtils.isLoggedIn(context)) {
			String addr = UserSession.getInstance(context).getBaseInfo().getHeadPortraitAddr();
			if (!StringUtils.isEmpty((Object) addr)) {
				userIcon.a(addr, R.drawable.user_df_bg);
			}
		}
		
		nextButton = rootView.findViewById(R.id.next_btn);
		nextButton.setOnClickListener(this);
		
		phoneEdit = (EditText) rootView.findViewById(R.id.phone_edit);
		
		warningIcon = rootView.findViewById(R.id.warning_icon);
		warningText = (TextView) rootView.findViewById(R.id.warning_tv);
		
		phoneEdit.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
				// Hiding the warning in beforeTextChanged clears it as soon as the user starts
				// typing, before the new text is applied.
				hideWarning();
			}
			
			@Override
			public void afterTextChanged(Editable s) {
			}
		});
		
		// The warning starts hidden; INVISIBLE keeps its space in the layout, so the form does not
		// shift when a warning appears.
		hideWarning();
		
		// 弹出键盘
		ToastUtils.showKeyboard(phoneEdit);
		
		fillSavedPhone(phoneEdit);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.next_btn:
			submit();
			break;
		default:
			break;
		}
	}
	
	/** 之前登录过，自动填入上次登录的手机号码 */
	private void fillSavedPhone(EditText phoneEdit) {
		String phone = UserSession.getInstance(context).getLastPhone();
		if (!StringUtils.isEmpty((Object) phone)) {
			phoneEdit.setText(phone);
			// Puts the cursor after the filled number so typing continues at the end.
			phoneEdit.setSelection(phone.length());
		}
	}
	
	private void submit() {
		String userName = StringUtils.trim(phoneEdit.getText().toString());
		// Only emptiness is checked here; the stricter phone-format check runs only when the
		// account turns out to be unregistered.
		if(validatePhone(userName)) {
			checkRegisteredUser(userName);
		}
	}
	
	private void checkRegisteredUser(final String userName) {
		Map<String, Object> params = new LinkedHashMap<String, Object>();
		try {
			// The user name is encrypted with the key from KeyProvider before it is sent.
			String userNameEncode = CryptoUtils.encrypt(KeyProvider.getInstance().getKey(), userName);
			params.put("userName", userNameEncode);
		} catch (Exception e1) {
			e1.printStackTrace();
		}
		
		// The callback hands the JSON, or null, to handleResponse.
		ApiClient.request(context, R.string.load_login, ApiAction.isRegisterUser, params, new JsonCallback() {
			@Override
			protected void onResult(JSONObject response) {
				handleResponse(response);
			}
		});
	}
	
	/** 检测该手机号是否已注册 */
	protected void handleResponse(JSONObject response) {
		if (response == null) {
			ToastUtils.showToast(context, "数据请求异常！");
		} else {
			String json = response.toString();
			Gson gson = new Gson();
			TotalResultObject<Integer> result = new TotalResultObject<Integer>();
			result = gson.fromJson(json, 
					new TypeToken<TotalResultObject<Integer>>() {}.getType());
			// Here getResult() means registered or not rather than request success: true goes to
			// the password step and false goes to registration.
			if (null == result) {
				ToastUtils.showToast(context, "数据解析异常!");
			} else if (result.getResult()) {
				// 已注册用户
				loginWithPhone();
			} else {
				// 未注册用户
				goToRegister();
			}
		}
	}
	
	private boolean validatePhone(String phone) {
		if (StringUtils.isEmpty((Object) phone)) {
			showWarning("请输入有效的用户名/手机");
			return false;
		}
		return true;
	}

	private void showWarning(String text) {
		warningIcon.setVisibility(View.VISIBLE);
		warningText.setVisibility(View.VISIBLE);
		warningText.setText(text);
	}

	protected void hideWarning() {
		warningIcon.setVisibility(View.INVISIBLE);
		warningText.setVisibility(View.INVISIBLE);
	}

	private void goToRegister() {
		String phone = StringUtils.trim(phoneEdit.getText().toString());
		// Example: an unregistered input that is not a valid phone number shows this warning and
		// stays on this screen.
		if (!StringUtils.isValidPhone(phone)) {
			showWarning("请输入有效的手机号码");
		} else {
			FragmentTransaction ft = getActivity().getSupportFragmentManager()
					.beginTransaction();
			LoginRegisterFragment fragment = new LoginRegisterFragment();
			Bundle bundle = new Bundle();
			bundle.putString("userName", phone);
			fragment.setArguments(bundle);
			// Sets the enter and exit animations plus the reverse pair used when the back stack
			// pops.
			ft.setCustomAnimations(R.anim.fragment_left_in, R.anim.fragment_left_out, R.anim.fragment_right_in, R.anim.fragment_right_out);
			ft.replace(R.id.fragment_content, fragment);
			ft.addToBackStack(null);
			ft.commit();
		}
	}

	private void loginWithPhone() {
		// Re-reads and trims the field instead of reusing the checked value, then calls
		// showPwdFragment on the host, so the host must be a LoginActivity.
		String phone = StringUtils.trim(phoneEdit.getText().toString());
		((LoginActivity) getActivity()).showPwdFragment(phone, false);
	}
}
