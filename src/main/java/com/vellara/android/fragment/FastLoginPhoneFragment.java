/*
 * First step of a phone-number login. The entered number is checked locally with
 * StringUtils.isPhoneNumber, then sent encrypted to the isRegisterUser API through ApiClient.
 * RegisterCheckCallback passes the reply to handleCheckResponse, which parses it with Gson into a
 * TotalResultObject. A true result moves on to FastLoginPwdFragment and a false one to
 * FastLoginRegisterFragment. Both steps replace fragment_content, are added to the back stack and
 * carry the number as the userName argument.
 */
package com.vellara.android.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.vellara.android.R;
import com.vellara.android.UserSession;
import com.vellara.android.api.ApiAction;
import com.vellara.android.api.ApiClient;
import com.vellara.android.bean.TotalResultObject;
import com.vellara.android.util.CryptoUtils;
import com.vellara.android.util.KeyProvider;
import com.vellara.android.util.StringUtils;
import com.vellara.android.util.ToastUtils;
import com.vellara.android.view.LoadingDialog;

import java.lang.reflect.Type;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONObject;

public class FastLoginPhoneFragment extends BaseFragment implements
		View.OnClickListener {

	EditText phoneEdit;
	Button nextButton;
	TextView warningText;
	LoadingDialog inputHelper;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_fast_login_phone, null);
		initViews(view);
		return view;
	}

	private void initViews(View view) {
		initTitleBar();
		phoneEdit = (EditText) view.findViewById(R.id.phone_edit);
		nextButton = (Button) view.findViewById(R.id.next_btn);
		warningText = (TextView) view.findViewById(R.id.warning_tv);
		nextButton.setOnClickListener(this);
		phoneEdit.addTextChangedListener(new PhoneTextWatcher(this));
		hideWarning();
		ToastUtils.focusInput(phoneEdit);
		// This runs after the text watcher is attached, so filling in the saved name also goes
		// through PhoneTextWatcher.
		fillSavedPhone(phoneEdit);
	}

	private void fillSavedPhone(EditText phoneEdit) {
		String userName = UserSession.getInstance(context).getSavedUserName();
		if (!StringUtils.isEmpty((Object) userName)) {
			phoneEdit.setText(userName);
			// Puts the cursor at the end of the prefilled name, for example index 11 for an
			// 11-digit number.
			phoneEdit.setSelection(userName.length());
		}
	}

	private void showWarning(String message) {
		warningText.setVisibility(View.VISIBLE);
		warningText.setText(message);
	}

	protected void hideWarning() {
		// INVISIBLE rather than GONE keeps the warning's space in the layout, so the form does not
		// shift when the warning appears.
		warningText.setVisibility(View.INVISIBLE);
	}

	private void initTitleBar() {
		TextView titleText = (TextView) getActivity().findViewById(
				R.id.title_text);
		titleText.setText("手机号");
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
		case R.id.next_btn:
			submitPhone();
			break;
		default:
			break;
		}
	}

	private void submitPhone() {
		String phone = phoneEdit.getText().toString();
		// An invalid number stops here with a warning and never reaches the server.
		if (!StringUtils.isPhoneNumber(phone)) {
			showWarning("请输入有效的手机号码");
			return;
		}
		checkPhoneExists(phone);
	}

	private void checkPhoneExists(final String phone) {
		Map<String, Object> params = new LinkedHashMap<String, Object>();
		try {
			// If encryption throws, the stack trace is printed and the request is still sent,
			// without the userName parameter.
			params.put("userName", CryptoUtils.encrypt(KeyProvider.getInstance().getKey(), phone));
		} catch (Exception e) {
			e.printStackTrace();
		}
		// The reply comes back through RegisterCheckCallback, which is given this fragment.
		ApiClient.request(context, R.string.load_login,
				ApiAction.isRegisterUser, params, new RegisterCheckCallback(this));
	}

	protected void handleCheckResponse(JSONObject response) {
		// A null reply shows the warning view with an empty message.
		if (response == null) {
			showWarning("");
			return;
		}
		String responseString = response.toString();
		Gson gson = new Gson();
		TotalResultObject<Object> tempResult = new TotalResultObject<Object>();
		Type type = new TypeToken<TotalResultObject<Object>>() {
		}.getType();
		// The anonymous TypeToken subclass captures the generic type so that Gson builds a
		// TotalResultObject<Object>. The data part can stay untyped because only getResult() is
		// read.
		TotalResultObject<Object> result = (TotalResultObject<Object>) gson
				.fromJson(responseString, type);
		if (result == null) {
			ToastUtils.showToast(context, "数据解析异常!");
		} else {
			if (result.getResult()) {
				goToPassword();
			} else {
				goToRegister();
			}
		}
	}

	private void goToRegister() {
		String phone = phoneEdit.getText().toString();
		// The number is read from the field again at this point, not taken from the value sent to
		// the server, and is validated again. goToPassword reads the field the same way but skips
		// this check.
		if (!StringUtils.isPhoneNumber(phone)) {
			showWarning("请输入有效的手机号码");
			return;
		}
		FragmentManager fragmentManager = getActivity()
				.getSupportFragmentManager();
		FragmentTransaction transaction = fragmentManager.beginTransaction();
		Fragment fragment = new FastLoginRegisterFragment();
		Bundle bundle = new Bundle();
		bundle.putString("userName", phone);
		fragment.setArguments(bundle);
		// Four animations: enter and exit for this step, plus the pop animations used when Back
		// returns through the back stack.
		transaction.setCustomAnimations(R.anim.fragment_left_in,
				R.anim.fragment_left_out, R.anim.fragment_right_in,
				R.anim.fragment_right_out);
		transaction.replace(R.id.fragment_content, fragment);
		// The back-stack entry lets Back return to this phone step.
		transaction.addToBackStack(null);
		transaction.commit();
	}

	private void goToPassword() {
		String phone = phoneEdit.getText().toString();
		FragmentManager fragmentManager = getActivity()
				.getSupportFragmentManager();
		FragmentTransaction transaction = fragmentManager.beginTransaction();
		Fragment fragment = new FastLoginPwdFragment();
		Bundle bundle = new Bundle();
		bundle.putString("userName", phone);
		fragment.setArguments(bundle);
		transaction.setCustomAnimations(R.anim.fragment_left_in,
				R.anim.fragment_left_out, R.anim.fragment_right_in,
				R.anim.fragment_right_out);
		transaction.replace(R.id.fragment_content, fragment);
		transaction.addToBackStack(null);
		transaction.commit();
	}

}
