/*
 * Runs a bank-card top-up. It checks login, identity and phone verification, loads the user's cash
 * bank cards and shows them in a RechargeFragment. It then requests encrypted payment parameters
 * for a chosen card and amount and hands them, decrypted, to the payment task. Control runs from
 * onResume to loadBankCards, handleBankCardResponse and showBankList; recharge then leads to
 * handlePayParamResponse and startPay, and payHandler turns the arg2 of each message it receives
 * into a toast or a finish. The card number is encrypted and the payment parameters are decrypted
 * with the same KeyProvider key. Successful responses may refresh the loginID stored in
 * UserSession.
 */
package com.vellara.android.activity;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.igexin.sdk.PushManager;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.vellara.android.AppContext;
import com.vellara.android.R;
import com.vellara.android.UserSession;
import com.vellara.android.api.ApiAction;
import com.vellara.android.api.ApiClient;
import com.vellara.android.bean.CashBankInfo;
import com.vellara.android.bean.CashBankInfoListDatas;
import com.vellara.android.bean.PayParamData;
import com.vellara.android.bean.TotalResultObject;
import com.vellara.android.bean.UserInfo;
import com.vellara.android.fragment.RechargeFragment;
import com.vellara.android.util.CryptoUtils;
import com.vellara.android.util.KeyProvider;
import com.vellara.android.util.StringUtils;
import com.vellara.android.util.ToastUtils;
import com.vellara.android.view.AlertDialogs;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

public class RechargeActivity extends BaseFragmentActivity {
	/**
	 * Passed to the payment task together with payHandler.
	 */
	private static final int PAY_REQUEST_CODE = 1001;
	FragmentManager fragmentManager;
	Fragment currentFragment;

	/**
	 * Set once the first card load starts, so later resumes do not fetch the cards again; after
	 * that only onActivityResult reloads them.
	 */
	boolean bankListLoaded = false;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_recharge);

		initViews();
	}

	@Override
	protected void onResume() {
		super.onResume();

		// Without a login id the screen closes at once. The checks run on every resume, so coming
		// back from AuthenticateIDActivity or CheckPhoneActivity checks the user again before any
		// cards are loaded.
		if (StringUtils.isEmpty((Object) UserSession.getInstance(this).getLoginId())) {
			ToastUtils.showToast(this, R.string.prompt_no_login);
			finish();
		} else if (!AppContext.getInstance().consumePendingReload()) {
			UserInfo user = UserSession.getInstance(this).getUserInfo();
			// The checks are ordered: identity first (isCertify 0), then phone (isCheckPhone 0),
			// and cards load only when neither flag is 0.
			if (user.getIsCertify() == 0) {
				openAuthenticateID();
			} else if (user.getIsCheckPhone() == 0) {
				openCheckPhone();
			} else if (!bankListLoaded) {// 首次进入时加载银行卡
				loadBankCards();
				bankListLoaded = true;
			}
		} else {
			finish();
		}
	}
	
	private void openCheckPhone() {
		startActivity(new Intent(this, CheckPhoneActivity.class));
	}

	private void openAuthenticateID() {
		startActivity(new Intent(this, AuthenticateIDActivity.class));
	}

	private void initViews() {
		View backView = findViewById(R.id.left_layout);
		TextView titleTextView = (TextView) findViewById(R.id.title_text);
		titleTextView.setText(R.string.recharge_title);
		backView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	public void loadBankCards() {
		Map<String, Object> params = new LinkedHashMap<String, Object>();
		params.put("loginID", UserSession.getInstance(this).getLoginId());

		ApiClient.request(this, R.string.load_ing,
				ApiAction.queryUserCashBankCard, params,
				new AsyncHttpResponseHandler() {

					@Override
					public void onSuccess(int statusCode, Header[] headers,
							byte[] responseBody) {
						JSONObject response = null;
						if (responseBody != null) {
							try {
								response = new JSONObject(new String(
												responseBody));
							} catch (JSONException e) {
							}
						}
						// A null body or invalid JSON is handled like a failed request.
						handleBankCardResponse(response);

					}

					@Override
					public void onFailure(int statusCode, Header[] headers,
							byte[] responseBody, Throwable error) {
						handleBankCardResponse(null);
					}
				});
	}

	protected void handleBankCardResponse(JSONObject response) {
		// No response at all shows the load-failed toast and leaves the content area as it was.
		if (null == response) {
			ToastUtils.showToast(this,
					R.string.prompt_load_recharge_bank_card_failed);
			return;
		}

		String jsonData = response.toString();

		try {
			Gson gson = new Gson();
			TotalResultObject<CashBankInfoListDatas> totalCashBankCardList = new TotalResultObject<CashBankInfoListDatas>();
			totalCashBankCardList = gson
					.fromJson(
							jsonData,
							new TypeToken<TotalResultObject<CashBankInfoListDatas>>() {
							}.getType());
			// With a true result, the stored loginID is refreshed when the response carries one,
			// and a non-empty card list is shown.
			if (totalCashBankCardList != null && totalCashBankCardList.getResult()) {
				if (!StringUtils.isEmpty((Object) totalCashBankCardList.getLoginID())) {
					UserSession.getInstance(this).setLoginId(
							totalCashBankCardList.getLoginID());
				}
				CashBankInfoListDatas cashBankCardList = totalCashBankCardList
						.getData();
				if (cashBankCardList != null
						&& cashBankCardList.getList() != null
						&& cashBankCardList.getList().size() > 0) {
					ArrayList<CashBankInfo> lt = new ArrayList<CashBankInfo>(
							cashBankCardList.getList());
					showBankList(lt);
					return;
				}
			} else if (totalCashBankCardList.getResultCode() == 5) {
				startActivity(new Intent(this, LoginActivity.class));
				return;
			} 
			
			// A true result with no cards, or a false result with another code, still shows the
			// fragment, with an empty card list.
			showBankList(new ArrayList<CashBankInfo>());
		} catch (Exception e) {
			// Any parsing exception shows the same toast as a missing response.
			ToastUtils.showToast(this,
					R.string.prompt_load_recharge_bank_card_failed);
		}
	}
	
	/**
	 * Builds a new RechargeFragment holding the card list with selected index 0, clears the whole
	 * back stack, then replaces whatever is in content_container, so each call resets the screen
	 * to a fresh fragment.
	 */
	private void showBankList(ArrayList<CashBankInfo> bankList) {
		Fragment rechargeFragment = new RechargeFragment();
		Bundle bundle = new Bundle();
		bundle.putParcelableArrayList("key_bank_list", bankList);
		bundle.putInt("key_bank_list_index", 0);
		rechargeFragment.setArguments(bundle);

		// The manager is fetched on first use and kept in the field.
		if (fragmentManager == null) {
			fragmentManager = getSupportFragmentManager();
		}
		fragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
		FragmentTransaction transaction = fragmentManager
				.beginTransaction();
		transaction.replace(R.id.content_container, rechargeFragment);
		transaction.commit();
	}

	/**
	 * Validates both inputs, encrypts the card number, normalises the amount and posts the top-up
	 * request; the reply goes to handlePayParamResponse.
	 */
	public void recharge(String bankCardNo, String amountString) {
		if (StringUtils.isEmpty((Object) bankCardNo)) {
			ToastUtils.showToast(this, R.string.prompt_bank_card_empty);
			return;
		}
		if (StringUtils.isEmpty((Object) amountString)) {
			ToastUtils.showToast(this, R.string.prompt_amount_empty);
			return;
		}

		Double amount = Double.valueOf(amountString);
		Map<String, Object> params = new LinkedHashMap<String, Object>();
		params.put("loginID", UserSession.getInstance(this)
				.getLoginId());
		try {
			// If encryption throws, bankNo is sent as an empty string and the request still goes
			// out.
			params.put("bankNo", CryptoUtils.encrypt(
					KeyProvider.getInstance().getKey(), bankCardNo));
		} catch (Exception ex) {
			params.put("bankNo", "");
			ex.printStackTrace();
		}
		//判断输入数字是否带有非零的小数部分
		int indexPoint = amountString.indexOf(".");
		// Example: "100.50" leaves "50", which is "5" once its zeros are removed, so the Double
		// 100.5 is sent. "100.00" leaves "00", which becomes empty, so the Integer 100 is sent, as
		// it is for "100" with no point.
		if(indexPoint != -1) {
			String points = amountString.substring(indexPoint+1);
			int number = points.replace("0", "").length();
			if (number!= 0) {
				params.put("amount", amount);
			} else {
				Integer newamount = amount.intValue();
				params.put("amount", newamount);
			} 
		} else {
			Integer newamount = amount.intValue();
			params.put("amount", newamount);
		}
		// The push client id is added only when it is non-empty.
		String clientId = PushManager.getInstance().getClientid(this);
		if (!StringUtils.isEmpty((Object) clientId)) {
			params.put("deviceTokens", clientId);
		}
		ApiClient.request(this, R.string.load_ing,
				ApiAction.rechargeLL, params,
				new AsyncHttpResponseHandler() {

					@Override
					public void onSuccess(int statusCode, Header[] headers,
							byte[] responseBody) {
						JSONObject response = null;
						if (responseBody != null) {
							try {
								response = new JSONObject(
										new String(responseBody));
							} catch (JSONException e) {
							}
						}
						handlePayParamResponse(response);

					}

					@Override
					public void onFailure(int statusCode, Header[] headers,
							byte[] responseBody, Throwable error) {
						handlePayParamResponse(null);
					}
				});

	}

	// 支付结果回调
	@SuppressLint("HandlerLeak")
	Handler payHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			// A null message is ignored; otherwise arg2 alone selects the reaction.
			if (msg == null)
				return;
			// 1 shows a success toast and finishes, 8 finishes without a toast, 2, 3, 4, 6 and -1
			// only show a toast, and any other value does nothing.
			switch (msg.arg2) {
			case 1:
				Toast.makeText(getApplicationContext(), "支付成功", Toast.LENGTH_SHORT)
						.show();
				finish();
				break;
			case 8:
				finish();
				break;
			case 2:
				Toast.makeText(getApplicationContext(), "交易处理中",
						Toast.LENGTH_SHORT).show();
				break;
			case 3:
				Toast.makeText(getApplicationContext(), "您的支付交易已取消",
						Toast.LENGTH_SHORT).show();
				break;
			case 4:
				Toast.makeText(getApplicationContext(), "您的支付交易失败", Toast.LENGTH_SHORT)
						.show();
				break;
			case 6:
				Toast.makeText(getApplicationContext(), "安全支付初始化错误",
						Toast.LENGTH_SHORT).show();

				break;
			case -1:
				Toast.makeText(getApplicationContext(), "请检查是否安装银行卡支付插件",
						Toast.LENGTH_SHORT).show();
				break;
			}
		}
	};

	protected void handlePayParamResponse(JSONObject response) {
		// A null response, from a failure or an unreadable body, does nothing at all, not even a
		// toast.
		if (response != null) {
			String jsonData = response.toString();
			try {
				Gson gson = new Gson();
				TotalResultObject<PayParamData> totalPayParam = new TotalResultObject<PayParamData>();
				totalPayParam = gson.fromJson(jsonData,
						new TypeToken<TotalResultObject<PayParamData>>() {
						}.getType());
				if (totalPayParam != null) {
					if (totalPayParam.getResult()) {
						if (!(StringUtils.isEmpty((Object)totalPayParam.getLoginID()))) {
							UserSession.getInstance(this).setLoginId(
									totalPayParam.getLoginID());
						}
						PayParamData payParam = totalPayParam.getData();
						// Only a present data object starts the payment; a true result without
						// data ends silently.
						if (payParam != null) {
							startPay(payParam.getPayParam());
						}
					} else {
						// Code 5 shows the expired toast and opens LoginActivity. Code 45 shows
						// the server message in a dialog whose button does nothing. Any other code
						// shows the server message as a toast.
						if (totalPayParam.getResultCode() == 5) { // token失效
							ToastUtils
									.showMessage(this,
											getResources()
													.getString(
															R.string.OAUTH_AccessToken_SXPIRED));
							startActivity(new Intent(this,
									LoginActivity.class));
						} else if(totalPayParam.getResultCode() == 45){
							AlertDialogs.show(this,
									"提示", totalPayParam.getResultMessage(),"",
									"确定", new DialogInterface.OnClickListener() {
										@Override
										public void onClick(DialogInterface dialog,
												int which) {
										}
									}, false);
						}else {
							ToastUtils.showMessage(this,totalPayParam.getResultMessage());
						}
					}
				} else {
					// A null Gson result shows submit_failure.
					ToastUtils.showMessage(this,
							getString(R.string.submit_failure));
				}
			} catch (Exception e) {
				ToastUtils.showMessage(this,
						getString(R.string.json_parser_failed));
			}
		}
	}

	/**
	 * Decrypts the server's payParam with the same key that encrypted the card number. A
	 * decryption exception leaves paramValue empty, which shows the decrypt-failed toast and
	 * returns before the payment task is created.
	 */
	private void startPay(String payData) {
		String paramValue = "";
		try {
			paramValue = CryptoUtils.decrypt(
					KeyProvider.getInstance().getKey(), payData);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		if (StringUtils.isEmpty((Object) paramValue)) {
			ToastUtils.showToast(this, R.string.prompt_recharge_decrypt_failed);
			return;
		}
		
		com.yintong.b.a.a_2 payTask = new com.yintong.b.a.a_2();
		payTask.a(paramValue, payHandler, PAY_REQUEST_CODE,
				RechargeActivity.this, false);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Only an OK result carrying vellara.extra.is_reload=true reloads the card list.
		if (resultCode == RESULT_OK && data != null) {
			if (data.getBooleanExtra("vellara.extra.is_reload", false)) {
				loadBankCards();
			}
		}
	}
}
