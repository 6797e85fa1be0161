/*
 * Withdrawal screen. It checks that the user is logged in, identity-certified and phone-verified,
 * then fetches their withdrawal bank cards and shows TransferOutFragment with them. If no card
 * comes back, it opens the add-card screen. onResume runs these checks each time the screen
 * returns and sends the card request once, guarded by bankListLoaded. handleBankCardResponse
 * parses the reply with Gson and chooses the fragment, a re-login, a message dialog or the
 * add-card screen.
 */
package com.vellara.android.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.vellara.android.AppContext;
import com.vellara.android.R;
import com.vellara.android.UserSession;
import com.vellara.android.util.StringUtils;
import com.vellara.android.util.ToastUtils;
import com.vellara.android.api.ApiAction;
import com.vellara.android.api.ApiClient;
import com.vellara.android.bean.BankInfo;
import com.vellara.android.bean.CashBankInfoListDatas;
import com.vellara.android.bean.TotalResultObject;
import com.vellara.android.bean.UserInfo;
import com.vellara.android.fragment.TransferOutFragment;
import com.vellara.android.receiver.SMSBroadcastReceive;
import com.vellara.android.view.AlertDialogs;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONObject;

public class TransferOutAccountActivity extends BaseFragmentActivity {

	/**
	 * This is set right after the request is sent, not when it succeeds, so a later resume never
	 * sends the request again, even if this one fails.
	 */
	boolean bankListLoaded = false;
	FragmentManager fm;
	/**
	 * This stays null until a successful reply arrives; onActivityResult treats null or empty as
	 * "no cards" when it decides whether to close.
	 */
	ArrayList<BankInfo> bankList;
	/** Set by TransferOutFragment once a withdrawal has been submitted. */
	public boolean isRefresh;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_transfer_out_account);
		initTitleBar();
	}

	@Override
	public void finish() {
		super.finish();
		// Every way out of the screen passes through finish, so the SMS receiver's handler is
		// cleared on each one.
		SMSBroadcastReceive.clearHandler();
	}

	@Override
	protected void onResume() {
		super.onResume();
		String loginId = UserSession.from(this).getLoginId();
		if (StringUtils.isEmpty((Object) loginId)) {
			ToastUtils.showToast(this, R.string.prompt_no_login);
			finish();
			return;
		}

		// When AppContext reports a pending reload, this screen closes instead of going on with
		// the checks.
		if (AppContext.getInstance().consumePendingReload()) {
			finish();
		} else {
			UserInfo userInfo = UserSession.from(this).getUserInfo();
			if (userInfo == null) {
				ToastUtils.showToast(this, R.string.prompt_no_login);
				finish();
			} else {
				// Certification is checked before the phone. Each redirect leaves this activity
				// underneath, so coming back runs onResume and these checks again.
				if (userInfo.getIsCertify() == 0) {
					openAuthenticateId();
				} else if (userInfo.getIsCheckPhone() == 0) {
					openCheckPhone();
				} else {
					if (!bankListLoaded) {
						loadBankCards();
						bankListLoaded = true;
					}
				}
			}
		}
	}

	public void loadBankCards() {
		String loginKey = UserSession.from(this).getLoginId();
		Map<String, Object> params = new LinkedHashMap<String, Object>();
		params.put("loginID", loginKey);
		ApiClient.post(this, R.string.load_ing,
				ApiAction.queryUserCashBankCard, params,
				new BankCardResponseCallback(this));
	}

	private void openCheckPhone() {
		Intent i = new Intent(this, CheckPhoneActivity.class);
		startActivity(i);
	}

	private void openAuthenticateId() {
		Intent i = new Intent(this, AuthenticateIDActivity.class);
		startActivity(i);
	}

	private void openAddBankCard() {
		Intent i = new Intent(this, InvestAddBankCardActivity.class);
		// Request code 0 is passed, but onActivityResult does not check it; it reacts only to the
		// result code and the extras.
		startActivityForResult(i, 0);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == Activity.RESULT_OK && data != null) {
			// If both extras are set, is_reload wins and cards are requested again.
			if (data.getBooleanExtra("vellara.extra.is_reload", false)) {
				loadBankCards();
			} else if (data.getBooleanExtra("vellara.extra.is_finish", false)) {
				// The screen closes only when no cards were ever loaded; a user who already has
				// cards stays here.
				if (bankList == null || bankList.size() == 0) {
					finish();
				}
			}
		}
	}

	private void showTransferFragment() {
		Fragment f = new TransferOutFragment();
		// Parameter
		Bundle args = new Bundle();
		args.putParcelableArrayList("key_bank_list", bankList);
		f.setArguments(args);

		if (fm == null) {
			fm = getSupportFragmentManager();
		}
		// The whole back stack is cleared before the replace, so reloading cards does not pile up
		// fragments.
		fm.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
		FragmentTransaction ft = fm.beginTransaction();
		ft.replace(R.id.content_container, f);
		ft.commit();
	}

	private void initTitleBar() {
		// Title bar
		View leftLayout = findViewById(R.id.left_layout);
		TextView titleText = (TextView) findViewById(R.id.title_text);
		titleText.setText(R.string.transfer_out_account_title);

		leftLayout.setOnClickListener(new TransferOutBackListener(this));
	}

	public void handleBankCardResponse(JSONObject response) {
		if (response != null) {
			String json = response.toString();
			try {
				Gson gson = new Gson();
				TotalResultObject<CashBankInfoListDatas> listResault = new TotalResultObject<CashBankInfoListDatas>();
				// A type token is needed because Gson cannot see the generic parameter of
				// TotalResultObject at runtime.
				Type type = new BankCardListTypeToken(this).getType();
				listResault = gson.fromJson(json, type);

				if (listResault != null && listResault.getResult()) {
					String loginID = listResault.getLoginID();
					// If the server sends a login ID, it replaces the one in the session; an empty
					// ID leaves the session as it was.
					if (!StringUtils.isEmpty((Object) loginID)) {
						UserSession.from(this).setLoginId(loginID);
					}
					CashBankInfoListDatas datas = listResault.getData();
					if (datas != null) {
						bankList = new ArrayList<BankInfo>(
								datas.getList());
						// A non-empty list shows the fragment and returns; null data or an empty
						// list falls through to openAddBankCard.
						if (bankList != null && bankList.size() > 0) {
							showTransferFragment();// 显示转账界面
							return;
						}
					}
				} else {
					// Codes 5 and 45 each return early. Any other failure code also falls through
					// to openAddBankCard below.
					int resultCode = listResault.getResultCode();
					if (resultCode == 5) {// 返回码为5 重新登录
						ToastUtils.showToast(this,
								getResources()
										.getString(
												R.string.OAUTH_AccessToken_SXPIRED));
						Intent i = new Intent(this, LoginActivity.class);
						startActivity(i);
						finish();
						return;
					} else if (resultCode == 45) {// 返回码为45，只用弹出对话框提示，无需进行下一步操作
						String message = listResault.getResultMessage();
						AlertDialogs.show(this, "提示", message, "", "确定",
								new ResultMessageConfirmListener(this),
								false);
						return;
					}
				}
				// 还没有绑定银行卡，进入添加银行卡页面
				openAddBankCard();
			} catch (Exception e) {
				// Any exception in parsing or in the steps above ends here, with only a toast; no
				// screen is opened.
				ToastUtils.showToast(this, this.getApplicationContext()
						.getString(R.string.json_parser_failed));
			}
		}
	}
}
