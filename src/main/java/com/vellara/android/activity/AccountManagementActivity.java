/*
 * Account management screen. On every resume it checks the login state: a logged-in user triggers
 * an asset request, and otherwise LoginActivity is started for a result. The asset response is
 * parsed with Gson into a TotalResultObject of MyAssetWapper. Its parts are stored in UserSession,
 * and then refreshStatus shows or hides each row's verified and pending views from the stored user
 * flags. Clicks open the bank card, email, identity and password screens or a logout confirmation.
 * The email and identity clicks read the visibility that refreshStatus left to choose between a
 * notice dialog and the verification screen.
 */
package com.vellara.android.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.vellara.android.activities.bank.manager.BankcardManagerActivity;
import com.vellara.android.R;
import com.vellara.android.UserSession;
import com.vellara.android.api.ApiAction;
import com.vellara.android.api.ApiClient;
import com.vellara.android.bean.MyAssetWapper;
import com.vellara.android.bean.TotalResultObject;
import com.vellara.android.bean.UserInfo;
import com.vellara.android.util.AppUtils;
import com.vellara.android.util.DialogBuilder;
import com.vellara.android.util.StringUtils;

import java.lang.reflect.Type;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 账号管理
 * 
 */
public class AccountManagementActivity extends BaseActivity implements
		View.OnClickListener {
	/**
	 * The email and identity rows each have a result text, a more arrow, a not-verified layout and
	 * a red dot, which refreshStatus switches together as one set.
	 */
	View emailLayout;
	TextView emailResultText;
	View emailMore;
	View emailNotLayout;

	View authenticateIdLayout;
	TextView authenticateIdResultText;
	View authenticateIdMore;
	View authenticateIdNotLayout;

	View bankcardLayout;
	View pwdLayout;

	View logoutButton;

	View bankcardRedDot;
	View emailRedDot;
	View authenticateIdRedDot;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_account_management);
		initViews();
	}

	private void initViews() {
		initTitleBar();
		emailLayout = findViewById(R.id.email_layout);
		emailResultText = (TextView) findViewById(R.id.email_result_tv);
		emailMore = findViewById(R.id.email_more);
		emailNotLayout = findViewById(R.id.email_not_layout);
		authenticateIdLayout = findViewById(R.id.authenticate_id_layout);
		authenticateIdResultText = (TextView) findViewById(R.id.authenticate_id_result_tv);
		authenticateIdMore = findViewById(R.id.authenticate_id_more);
		authenticateIdNotLayout = findViewById(R.id.authenticate_id_not_layout);
		bankcardLayout = findViewById(R.id.bankcard_layout);
		pwdLayout = findViewById(R.id.pwd_layout);
		logoutButton = findViewById(R.id.logout_btn);
		bankcardRedDot = findViewById(R.id.bankcard_red_dot);
		emailRedDot = findViewById(R.id.email_red_dot);
		authenticateIdRedDot = findViewById(R.id.authenticate_id_red_dot);

		// Puts the logout button in its selected state, so any selected-state appearance in its
		// background applies from the start.
		logoutButton.setSelected(true);
		logoutButton.setOnClickListener(this);
		emailLayout.setOnClickListener(this);
		authenticateIdLayout.setOnClickListener(this);
		bankcardLayout.setOnClickListener(this);
		pwdLayout.setOnClickListener(this);
	}

	/**
	 * 初始化标题
	 */
	private void initTitleBar() {
		View backLayout = findViewById(R.id.left_layout);
		TextView titleTV = (TextView) findViewById(R.id.title_text);
		titleTV.setText("账号管理");
		backLayout.setOnClickListener(new AccountBackListener(this));
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Runs on every return to this screen, so status changed on a sub-screen is reloaded here.
		if (AppUtils.isLoggedIn(this)) {
			loadMyAsset();
		} else {
			gotoLogin();
		}
	}

	/**
	 * 刷新主显示界面状态
	 */
	private void refreshStatus() {
		// A flag value of 1 means done; any other value shows the pending views. Example:
		// getIsCheckEmail() returning 0 hides the result text and shows the arrow, the
		// not-verified layout and the red dot.
		UserInfo mUserInfo = UserSession.getInstance(this).getUserInfo();
		if (mUserInfo.getIsCheckEmail() == 1) {
			emailResultText.setVisibility(View.VISIBLE);
			emailMore.setVisibility(View.GONE);
			emailNotLayout.setVisibility(View.GONE);
			emailRedDot.setVisibility(View.GONE);
		} else {
			emailResultText.setVisibility(View.GONE);
			emailMore.setVisibility(View.VISIBLE);
			emailNotLayout.setVisibility(View.VISIBLE);
			emailRedDot.setVisibility(View.VISIBLE);
		}

		if (mUserInfo.getIsCertify() == 1) {
			authenticateIdResultText.setVisibility(View.VISIBLE);
			authenticateIdMore.setVisibility(View.GONE);
			authenticateIdNotLayout.setVisibility(View.GONE);
			authenticateIdRedDot.setVisibility(View.GONE);
		} else {
			authenticateIdResultText.setVisibility(View.GONE);
			authenticateIdMore.setVisibility(View.VISIBLE);
			authenticateIdNotLayout.setVisibility(View.VISIBLE);
			authenticateIdRedDot.setVisibility(View.VISIBLE);
		}

		// The bank card row has only a red dot, which is hidden once an account is bound.
		if (mUserInfo.getIsBindingBankAccounts() == 1) {
			bankcardRedDot.setVisibility(View.GONE);
		} else {
			bankcardRedDot.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * 跳转登录界面
	 */
	private void gotoLogin() {
		Intent intent = new Intent(this, LoginActivity.class);
		intent.putExtra("vellara.extra.login_mode", 0);
		// Started for a result so onActivityResult can learn whether login asked this screen to
		// close.
		startActivityForResult(intent, 0);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only an OK result that carries data is checked; this screen finishes only when that data
		// has is_finish set to true.
		if (resultCode == Activity.RESULT_OK) {
			if (data == null)
				return;
			boolean isFinish = data.getBooleanExtra(
					"vellara.extra.is_finish", false);
			if (isFinish) {
				finish();
			}
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.bankcard_layout:
			gotoBankcard();
			break;
		case R.id.email_layout:
			gotoCheckMail();
			break;
		case R.id.authenticate_id_layout:
			gotoAuthenticateId();
			break;
		case R.id.pwd_layout:
			gotoModifyPwd();
			break;
		case R.id.logout_btn:
			confirmLogout();
			break;
		}
	}

	/**
	 * 确认退出登录
	 */
	private void confirmLogout() {
		DialogBuilder builder = new DialogBuilder(this);
		builder.setTitle("温馨提示");
		builder.setMessage("您确定要退出当前账号？");
		builder.setPositiveButton("确定", new LogoutConfirmListener(this, builder));
		builder.setNegativeButton("取消", new LogoutCancelListener(this, builder));
	}

	/**
	 * 跳转修改登录密码界面
	 */
	private void gotoModifyPwd() {
		startActivity(new Intent(this, ModifyPwdActivity.class));
	}

	/**
	 * 跳转银行卡管理界面
	 */
	private void gotoBankcard() {
		startActivity(new Intent(this, BankcardManagerActivity.class));
	}

	/**
	 * 跳转实名认证界面
	 */
	private void gotoAuthenticateId() {
		// isShown is true only when the view and all its ancestors are visible, so this branch
		// follows the state refreshStatus last applied from the user info.
		if (authenticateIdResultText.isShown()) {
			DialogBuilder builder = new DialogBuilder(this);
			builder.setTitle("温馨提示");
			builder.setMessage("您已通过实名认证");
			builder.setPositiveButton("知道了", new AuthenticatedAckListener(this, builder));
		} else {
			startActivity(new Intent(this, AuthenticateIDActivity.class));
		}
	}

	/**
	 * 跳转绑定邮箱界面
	 */
	private void gotoCheckMail() {
		if (emailResultText.isShown()) {
			DialogBuilder builder = new DialogBuilder(this);
			builder.setTitle("温馨提示");
			builder.setMessage("您已通过邮箱认证");
			builder.setPositiveButton("知道了", new EmailAckListener(this, builder));
		} else {
			startActivity(new Intent(this, CheckMailActivity.class));
		}
	}

	/**
	 * 加载账号信息
	 */
	private void loadMyAsset() {
		// LinkedHashMap keeps the parameters in insertion order.
		Map<String, Object> params = new LinkedHashMap<String, Object>();
		try {
			String loginID = UserSession.getInstance(this).getLoginId();
			params.put("loginID", loginID);
		} catch (Exception e) {
			params.put("loginID", "");
			e.printStackTrace();
		}
		// The response comes back through MyAssetCallback rather than as a return value here.
		ApiClient.request(this, ApiAction.myAsset, params, new MyAssetCallback(this));
	}

	/**
	 * 处理账号信息
	 */
	protected void handleAssetResponse(JSONObject response) {
		// A null response is ignored. Otherwise the JSON is turned back into a string and parsed
		// with the Type from MyAssetTypeToken, so Gson keeps the MyAssetWapper parameter when
		// filling the generic result.
		if (response == null)
			return;
		String json = response.toString();
		Gson gson = new Gson();
		TotalResultObject<MyAssetWapper> totalResult = new TotalResultObject<MyAssetWapper>();
		Type type = new MyAssetTypeToken(this).getType();
		totalResult = gson.fromJson(json, type);
		if (totalResult != null) {
			boolean result = totalResult.getResult();
			if (result) { // 调用成功
				String loginID = totalResult.getLoginID();
				// The stored login id is replaced only when the response carries a non-empty one.
				if (!StringUtils.isEmpty(loginID))
					UserSession.getInstance(this).setLoginId(loginID);
				MyAssetWapper myAssetWapper = totalResult.getData();
				if (myAssetWapper != null) {
					// 基本信息
					UserSession.getInstance(this).setUserInfo(myAssetWapper.getBaseInfo());
					UserSession.setAssetInfo(myAssetWapper.getAsset());
					UserSession.getInstance(this).setCashCoupon(myAssetWapper.getCashCoupon());
				}
				// Runs on every successful result, even without data, and then uses whatever user
				// info UserSession already holds.
				refreshStatus();
			} else { // 调用失败
				int code = totalResult.getResultCode();
				// Only result code 5 leads to requireLogin; any other failure code is ignored and
				// the screen keeps its current state.
				if (code == 5) {
					AppUtils.requireLogin(this, false);
				}
			}
		}
	}

}
