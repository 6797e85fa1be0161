/*
 * Settings screen for the news-push switch, the gesture lock, app update checks, support contacts
 * and the about page. onCreate builds the views and registers updateHandler with the UpdateManager
 * singleton. onResume re-syncs both switches from UserSession each time the screen comes back to
 * the front. Gesture actions go through checkLogin, which builds a login prompt and returns false
 * when nobody is signed in. The three support rows sit under a contact header that shows or hides
 * them as a group.
 */
package com.vellara.android.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import com.vellara.android.activities.gesture.ModifyGestureActivity;
import com.vellara.android.activities.user.about.AboutActivity;
import com.vellara.android.AppContext;
import com.vellara.android.R;
import com.vellara.android.UserSession;
import com.vellara.android.util.AppConstants;
import com.vellara.android.util.AppUtils;
import com.vellara.android.util.DialogBuilder;
import com.vellara.android.util.ToastUtils;
import com.vellara.android.util.UpdateManager;
import com.vellara.android.util.WebViewLauncher;
import com.vellara.android.view.SwitchButton;
import com.umeng.analytics.MobclickAgent;

public class SettingsActivity extends BaseActivity implements View.OnClickListener {

	// 资讯推送开关
	SwitchButton informationSwitch;
	// 打开手势开关
	SwitchButton openGestureSwitch;
	// 修改手势布局
	View modifyGestureLayout;
	// 版本更新布局
	View updateLayout;
	// 联系我们布局
	View contactLayout;
	// 联系我们图标
	View contactIconView;
	// 客服微信布局
	View wechatLayout;
	// 客服热线布局
	View telephoneLayout;
	// 官方QQ布局
	View qqLayout;
	// 下载标签
	TextView downloadLabel;
	// 版本更新红色提示点
	View downloadRedDot;

	boolean loadFlag = true;

	/**
	 * Created when the field is set up, so this same instance is the one passed to UpdateManager
	 * in onCreate.
	 */
	Handler updateHandler = new SettingsHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_settings);
		initViews();
		UpdateManager um = UpdateManager.getInstance();
		// The handler is registered after the views exist, so the views are already in place by
		// the time anything is sent to it.
		um.registerHandler(updateHandler);
	}

	private void initViews() {
		initTitleBar();

		informationSwitch = (SwitchButton) findViewById(R.id.information_wb);
		openGestureSwitch = (SwitchButton) findViewById(R.id.open_tf_wb);
		modifyGestureLayout = findViewById(R.id.modify_tf_layout);
		downloadLabel = (TextView) findViewById(R.id.download_label);
		updateLayout = findViewById(R.id.update_layout);
		contactLayout = findViewById(R.id.contact_layout);
		contactIconView = findViewById(R.id.contact_icon_view);
		wechatLayout = findViewById(R.id.wechat_layout);
		telephoneLayout = findViewById(R.id.telephone_layout);
		qqLayout = findViewById(R.id.qq_layout);
		// The about row is kept as a local variable because nothing uses it after its listener is
		// set.
		View aboutLayout = findViewById(R.id.about_layout);

		downloadRedDot = findViewById(R.id.download_red_dot);

		modifyGestureLayout.setOnClickListener(this);
		updateLayout.setOnClickListener(this);
		contactLayout.setOnClickListener(this);
		wechatLayout.setOnClickListener(this);
		telephoneLayout.setOnClickListener(this);
		qqLayout.setOnClickListener(this);
		aboutLayout.setOnClickListener(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The switches are read again on every resume, so a login or gesture change made on
		// another screen shows here when the user comes back.
		refreshSwitches();
	}

	private void refreshSwitches() {
		// 刷新开关状态前先移除监听
		informationSwitch.setOnCheckedChangeListener(null);
		openGestureSwitch.setOnCheckedChangeListener(null);

		// Both listeners were cleared just above, so the setCheckedImmediately calls below only
		// restore saved state and are not passed to the listeners as user toggles.
		UserSession userSession = UserSession.from(this);
		// 信息推送
		boolean pushEnabled = userSession.isInformationEnabled(this);

		informationSwitch.setCheckedImmediately(pushEnabled);
		// 手势密码开关
		if (AppUtils.isLoggedIn(this)) {
			openGestureSwitch.setEnabled(true);
			boolean gestureEnabled = userSession.isGestureEnabled();
			openGestureSwitch.setCheckedImmediately(gestureEnabled);
		} else {
			// When logged out, the gesture switch is disabled through a SwitchResultCallback and
			// shown as off, whatever gesture flag the session holds.
			openGestureSwitch.setEnabledWithCallback(false,
					new SwitchResultCallback(this));
			openGestureSwitch.setCheckedImmediately(false);
		}

		// 恢复监听事件****************************************************************************************************
		informationSwitch
				.setOnCheckedChangeListener(new InformationCheckListener(this));
		// New listener objects are attached only after the state is set, so only later user taps
		// reach them.
		openGestureSwitch
				.setOnCheckedChangeListener(new GestureCheckListener(this));
	}

	/**
	 * 手势锁定开关
	 */
	protected void setGestureEnabled(boolean enabled) {
		// When logged out, checkLogin shows the login prompt and returns false, so nothing is
		// saved and no toast appears.
		if (checkLogin()) {
			UserSession.from(this).setGestureEnabled(enabled);
			// Toast
			ToastUtils.showToast(this, enabled ? "手势密码已打开" : "手势密码已关闭");
		}
	}

	/**
	 * 消息推送开关
	 */
	protected void setPushEnabled(boolean enabled) {
		// Unlike the gesture switch, the push setting needs no login check and is always saved.
		UserSession.from(this).setPushEnabled(enabled, this);
		// Toast
		ToastUtils.showToast(this, enabled ? "推送功能已打开" : "推送功能已关闭");
	}

	private void initTitleBar() {
		// Title bar
		View leftLayout = findViewById(R.id.left_layout);
		TextView titleText = (TextView) findViewById(R.id.title_text);
		titleText.setText("设置");
		leftLayout.setOnClickListener(new SettingsBackListener(this));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.modify_tf_layout:
			openGestureSetting();
			break;
		case R.id.update_layout:
			checkUpdate();
			break;
		case R.id.contact_layout:
			toggleContactExpand();
			break;
		case R.id.wechat_layout:
			copyWechatId();
			break;
		case R.id.telephone_layout:
			callHotline();
			break;
		case R.id.qq_layout:
			callCustomerServiceQq();
			break;
		case R.id.about_layout:
			openAbout();
			break;
		}
	}

	/**
	 * 关于我们
	 */
	private void openAbout() {
		Intent i = new Intent(this, AboutActivity.class);
		startActivity(i);
	}

	/**
	 * 联系QQ客服
	 */
	private void callCustomerServiceQq() {
		// The analytics event is recorded before the install check, so every tap counts, whether
		// QQ is installed or not.
		MobclickAgent.onEvent(this, "home_customer_service");
		// Installation is checked by the QQ package name; when it is missing, an install prompt is
		// built instead of opening the service page.
		if (!AppUtils.isAppInstalled(this, "com.tencent.mobileqq")) {// 没有安装QQ
			DialogBuilder db = new DialogBuilder(this);
			db.setTitle("温馨提示");
			db.setMessage("您未安装QQ软件， 是否安装？");
			db.setPositiveButton("安装", new QqInstallConfirmListener(this, db));
			db.setNegativeButton("取消", new QqInstallCancelListener(this, db));
		} else {
			// QQ is present, so the QQ service address from AppConstants opens through
			// WebViewLauncher.
			WebViewLauncher.open(this, AppConstants.QQ_SERVICE).start();
		}
	}

	/**
	 * 客服电话构建提示框
	 */
	private void callHotline() {
		DialogBuilder db = new DialogBuilder(this);
		db.setTitle("拨打客服热线");
		db.setMessage("400-0000-000");
		db.setPositiveButton("拨打", new HotlineCallConfirmListener(this, db));
		db.setNegativeButton("取消", new HotlineCallCancelListener(this, db));
	}

	/**
	 * 复制微信ID
	 */
	private void copyWechatId() {
		// A fixed ID string goes to the clipboard, and the toast below confirms it without reading
		// it back.
		AppUtils.copyToClipboard("sample_service", this);
		// toast
		ToastUtils.showToast(this, "已复制");
	}

	/**
	 * 展开/隐藏详细联系列表
	 */
	private void toggleContactExpand() {
		// 切换图标
		if (wechatLayout.isShown()) {
			// The WeChat row's shown state stands for all three rows; they always change together,
			// so checking one row is enough.
			contactIconView.setBackgroundResource(R.drawable.btn_orange_n);
			wechatLayout.setVisibility(View.GONE);
			telephoneLayout.setVisibility(View.GONE);
			qqLayout.setVisibility(View.GONE);
		} else {
			contactIconView.setBackgroundResource(R.drawable.btn_orange_h);
			wechatLayout.setVisibility(View.VISIBLE);
			telephoneLayout.setVisibility(View.VISIBLE);
			qqLayout.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * 版本更新
	 */
	protected void checkUpdate() {
		AppContext ac = (AppContext) getApplication();
		// Without a network connection, the update check is skipped and only a toast appears.
		if (!ac.isNetworkAvailable()) {
			ToastUtils.showToast(this, R.string.network_not_connected);
		} else {
			// Update results come back through the handler registered in onCreate.
			UpdateManager.getInstance().checkUpdate(this, true);
		}
	}

	/**
	 * 手势密码设置
	 */
	protected void openGestureSetting() {
		if (!checkLogin()) {// 判断是否登录
			return;
		}
		// 跳转
		boolean isGestureOpen = UserSession.from(this).isGestureEnabled();
		// If the gesture lock is already on, go straight to the modify screen; if it is off, first
		// ask whether to turn it on.
		if (isGestureOpen) {
			Intent i = new Intent(this, ModifyGestureActivity.class);
			startActivity(i);
		} else {
			// 弹出设置对话框
			DialogBuilder builder = new DialogBuilder(this);
			builder.setTitle("温馨提示");
			builder.setMessage("是否打开手势密码开关？");
			builder.setPositiveButton("打开",
					new GestureOpenConfirmListener(this, builder));
			builder.setNegativeButton("取消",
					new GestureOpenCancelListener(this, builder));
		}
	}

	/**
	 * 判断是否登录
	 */
	final boolean checkLogin() {
		// Shared gate for gesture actions: setGestureEnabled and openGestureSetting both stop when
		// this returns false.
		boolean isLoggedIn = AppUtils.isLoggedIn(this);
		if (!isLoggedIn) {
			DialogBuilder builder = new DialogBuilder(this);
			builder.setTitle("温馨提示");
			builder.setMessage("您还未登录，请先登录！");
			builder.setPositiveButton("登录",
					new LoginConfirmListener(this, builder));
			builder.setNegativeButton("取消", new LoginCancelListener(this,
					builder));
			// The login prompt is the only effect of a false result; callers do nothing else.
			return false;
		}
		return true;
	}

	protected void openLogin() {
		Intent i = new Intent(this, LoginActivity.class);
		startActivity(i);
	}

}
