/*
 * Runs the verification-code step for a phone number passed in the "userName" argument and posts
 * it as a fastRegister request. initViews wires the code button, input and submit button, and
 * hands a handler to SMSBroadcastReceive; onDestroyView takes it back. A submit click sends the
 * encrypted phone, the typed code and the button's code type through ApiClient.
 * FastRegisterCallback returns the JSON through deliverRegisterResult. On success the session is
 * filled and the hosting activity finishes.
 */
package com.vellara.android.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.vellara.android.R;
import com.vellara.android.UserSession;
import com.vellara.android.net.ApiAction;
import com.vellara.android.net.ApiClient;
import com.vellara.android.util.CryptoUtils;
import com.vellara.android.util.KeyProvider;
import com.vellara.android.util.ToastUtils;
import com.vellara.android.bean.TotalResultObject;
import com.vellara.android.bean.UserDatas;
import com.vellara.android.receiver.SMSBroadcastReceive;
import com.vellara.android.view.GetValidateButton;
import com.umeng.analytics.MobclickAgent;

import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * <p>快速登陆注册Fragment
 */
public class FastLoginRegisterFragment extends BaseFragment implements View.OnClickListener {
	GetValidateButton validateButton;
	EditText validateEdit;
	TextView warningText;
	Button registerButton;
	/**
	 * Given to SMSBroadcastReceive in initViews so the receiver can post to it; onDestroyView
	 * detaches it and drops queued messages.
	 */
	private Handler handler = new FastLoginSmsHandler(this);
	String phoneNumber;
	
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.fragment_fast_login_register, null);
		initViews(v);
		return v;
	}

	@Override
	public void onDestroyView() {
		// Clear the receiver's reference first so no new message reaches a handler whose views are
		// being torn down.
		SMSBroadcastReceive.setHandler(null);
		handler.removeCallbacksAndMessages(null);
		super.onDestroyView();
	}

	private void initViews(View view){
		initTitleBar();
		TextView videoText = (TextView)view.findViewById(R.id.video_tv);
		validateButton = (GetValidateButton)view.findViewById(R.id.validate_btn);
		validateEdit = (EditText)view.findViewById(R.id.validate_edit);
		warningText = (TextView)view.findViewById(R.id.warning_tv);
		registerButton = (Button)view.findViewById(R.id.register_btn);
		
		videoText.setText(Html.fromHtml(getString(R.string.register_video_validate)));
		// The button is configured before the phone number is set, and the edit and video-text
		// views it is linked to are set up front.
		validateButton.setSelected(true);
		validateButton.setValidateTypes(16, 17);
		validateButton.setRelationEditText(validateEdit);
		validateButton.setVideoSendText(videoText);
		
		// Without arguments, phoneNumber stays null and the button gets no number.
		Bundle bundle = getArguments();
		if (bundle != null){
			phoneNumber = bundle.getString("userName");
			validateButton.setPhoneNumber(phoneNumber);
		}
		
		registerButton.setOnClickListener(this);
		warningText.setVisibility(View.INVISIBLE);
		ToastUtils.prepareInput(validateEdit);

		// The watcher holds this fragment so it can react to what is typed into the code field.
		validateEdit.addTextChangedListener(new FastLoginCodeWatcher(this));
		
		SMSBroadcastReceive.setHandler(handler);
	}
	private void initTitleBar(){
		// These views belong to the activity's layout, not the fragment's, so the fragment must
		// already be attached when initViews runs.
		TextView titleText = (TextView)getActivity().findViewById(R.id.title_text);
		titleText.setText("验证码");
		getActivity().findViewById(R.id.left_layout).setOnClickListener(new FastLoginBackListener(this));
	}
	
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.register_btn:
			submitRegister();
			break;
		}
	}

	/**
	 * 提交注册请求
	 */
	private void submitRegister() {
		// The selected state acts as the enable flag; while the button is unselected, a click
		// sends nothing.
		if (registerButton.isSelected()) {
			String validateCode = validateEdit.getText().toString();
			int codeType = validateButton.getValidateType();
			
			// LinkedHashMap keeps parameters in the order they are put.
			Map<String, Object> params = new LinkedHashMap<String, Object>();
			try {
				params.put("mobilePhone", CryptoUtils.encrypt(KeyProvider.getInstance()
						.getKey(), phoneNumber));
			} catch (Exception e1) {
				e1.printStackTrace();
				params.put("mobilePhone", "");
			}
			params.put("verificateCode", validateCode);
			// Sends the type currently reported by the validate button, so it follows whichever of
			// its configured types is active.
			params.put("verificateCodeType", codeType);
			ApiClient.postWithProgress(context, R.string.load_register,
					ApiAction.fastRegister, params,
					new FastRegisterCallback(this));
		}
	}

	/**
	 * 供注册回调转交结果.
	 */
	static void deliverRegisterResult(FastLoginRegisterFragment fragment, JSONObject response) {
		// Package-level static bridge that lets the separate callback class reach the private
		// handler below.
		fragment.handleRegisterResult(response);
	}
	
	/**
	 * <p>处理注册结果.
	 */
	private void handleRegisterResult(JSONObject response) {
		// A null response does nothing: no toast and no analytics event.
		if (response != null) {
			String strResponse = response.toString();
			Gson gson = new Gson();
			TotalResultObject<UserDatas> result = new TotalResultObject<UserDatas>();
			result = gson.fromJson(strResponse,
					new FastRegisterResultType(this).getType());
			// Gson returns null for unparseable or empty input, which is reported as a generic
			// submit failure.
			if (result == null) {
				ToastUtils.showToast(context, this.getResources()
						.getString(R.string.submit_failure));
				MobclickAgent.onEvent(context, "register1", "注册失败");	
			} else if (result.getResult() == true) { //返回成功								
				UserSession us = UserSession.getInstance(context);
				// Balance is stored through a static setter, while login id, base info and user
				// name go on the session instance.
				UserSession.setAsset(result.getData().getAsset());//余额数据 
				us.setLoginId(result
						.getData().getLoginID());//用户ID
				us.setBaseInfo(result.getData().getBaseInfo());//用户信息 
				us.setUserName(result
						.getData().getBaseInfo().getUserName());
				//保存用户名
						
				MobclickAgent.onEvent(context, "register1", "注册成功");						
				// Finishing the activity only happens after the session has been fully populated.
				getActivity().finish();
				
			} else {
				// Any result of false shows the server's own message.
				ToastUtils.showToast(context, result.getResultMessage());	
				MobclickAgent.onEvent(context, "register1", "注册失败");					
				
			}
		}
	}
}
