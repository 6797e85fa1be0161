/*
 * Drives the "my vault" home tab: a pull-to-refresh screen with the user's avatar, name and total
 * assets, an expandable panel of balances, and rows that open other activities. Each time the tab
 * is resumed or shown again, refreshView draws what UserSession holds, then loadMyAsset posts a
 * signed myAsset request. The reply arrives in handleAssetResponse, which stores user info, asset
 * and cash coupon back into UserSession and redraws from there. Tapping the avatar starts a camera
 * or gallery pick. onActivityResult sends the image to ImageCropper, and the cropped bitmap is
 * shown locally and uploaded as Base64. The upload reply only updates the session's head portrait
 * address.
 */
package com.vellara.android.fragment;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.loopj.android.image.SmartImageView;
import com.vellara.android.AppContext;
import com.vellara.android.R;
import com.vellara.android.UserSession;
import com.vellara.android.activity.AccountManagementActivity;
import com.vellara.android.activity.ExplainActivity;
import com.vellara.android.activity.FundRecordActivity;
import com.vellara.android.activity.InvestRecordActivity;
import com.vellara.android.activity.InviteFriendActivity;
import com.vellara.android.activity.LoginActivity;
import com.vellara.android.activity.MyConsumingTicketsActivity;
import com.vellara.android.activity.MyMessageActivity;
import com.vellara.android.activity.RechargeActivity;
import com.vellara.android.activity.SettingsActivity;
import com.vellara.android.activity.TotalAssetsActivity;
import com.vellara.android.activity.TransferOutAccountActivity;
import com.vellara.android.api.ApiAction;
import com.vellara.android.api.ApiClient;
import com.vellara.android.api.ApiRequester;
import com.vellara.android.api.RequestSigner;
import com.vellara.android.bean.HeadPortraitData;
import com.vellara.android.bean.MessageInfo;
import com.vellara.android.bean.MyAsset;
import com.vellara.android.bean.MyAssetWapper;
import com.vellara.android.bean.TotalResultObject;
import com.vellara.android.bean.UserInfo;
import com.vellara.android.util.AppUtils;
import com.vellara.android.util.BitmapUtils;
import com.vellara.android.util.DensityUtils;
import com.vellara.android.util.DialogBuilder;
import com.vellara.android.util.StorageUtils;
import com.vellara.android.util.StringUtils;
import com.vellara.android.util.ToastUtils;
import com.vellara.android.view.AlertDialogs;
import com.vellara.android.view.TitleBar;
import com.vellara.android.view.crop.ImageCropper;
import com.vellara.android.view.pullToRefresh.PullToRefreshBase;
import com.vellara.android.view.pullToRefresh.PullToRefreshScrollView;
import com.umeng.analytics.MobclickAgent;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * Listens for clicks on every tappable view itself; onClick routes by view id, so each new
 * clickable view needs both a listener registration and a case there.
 */
public class HomeMyVaultFragment extends BaseFragment implements
		View.OnClickListener {

	PullToRefreshScrollView refreshScrollView;

	SmartImageView userIcon;

	View userIconLayout;

	Button loginBtn;

	TextView userNameTv, totalAssetsLabel, totalAssetsTv;

	View eyesIconLayout, eyesIcon;

	TextView totalAssetsDetailsTv;

	View totalAssetsDetailsIcon;

	View availableLayout;

	TextView availableTv,profitTv;

	View availableTvIcon;

	RelativeLayout availableContentLayout;

	TextView cashTv, qjbTv, experienceTv;

	View investRecordLayout, assetsRecordLayout, consumingTicketsLayout,
			rechargeLayout, recommendLayout, accountManagementLayout,
			cashLayout;

	View accountManagementMsgIcon, tmIcon;

	View qjbLayout, experienceLayout;

	/**
	 * Request code used when opening the recharge and transfer-out screens.
	 */
	public static final int REQUEST_CODE_ASSET_ACTIVITY = 0x1000;

	/**
	 * Shared file name for the camera's output on external storage and the cropper's output in the
	 * cache directory; same name, different folders.
	 */
	private final static String TEMP_PHOTO_NAME = "temp_photo";

	/**
	 * 是否已显示用户头像
	 */
	boolean headPortraitLoaded;

	/**
	 * True while the available-funds panel is expanded; toggleAvailablePanel reads it to pick the
	 * direction.
	 */
	boolean availablePanelOpen;

	/**
	 * Starts true, and while it is true showAssets writes the real amounts; toggling it to false
	 * masks every figure with asterisks.
	 */
	boolean assetsHidden = true;

	private File tempPhotoFile;

	private static final int REQUEST_IMAGE_CAPTURE = 0x1; // 照相
	private static final int REQUEST_PICK_IMAGE = 0x2;// 相册

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflated without a parent, so the layout's root layout params are not applied from a
		// container.
		View view = inflater.inflate(R.layout.fragment_home_my_vault, null);
		initViews(view);
		return view;
	}

	private void initViews(View view) {
		initTitleBar(view);

		refreshScrollView = (PullToRefreshScrollView) view
				.findViewById(R.id.pull_refresh_scrollview);
		refreshScrollView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
		// Only pulling down from the top is enabled; the listener is expected to trigger a new
		// asset load and must end the refresh animation.
		refreshScrollView.setOnRefreshListener(new RefreshListener(this));

		userIcon = (SmartImageView) view.findViewById(R.id.user_icon);
		userIcon.setIsCache(false);
		userIconLayout = view.findViewById(R.id.user_icon_layout);

		loginBtn = (Button) view.findViewById(R.id.login_btn);
		userNameTv = (TextView) view.findViewById(R.id.user_name_tv);
		totalAssetsLabel = (TextView) view.findViewById(R.id.totel_assets_label);
		totalAssetsTv = (TextView) view.findViewById(R.id.totel_assets_tv);
		eyesIconLayout = view.findViewById(R.id.eyes_icon_layout);
		eyesIcon = view.findViewById(R.id.eyes_icon);
		totalAssetsDetailsTv = (TextView) view
				.findViewById(R.id.totel_assets_details_tv);
		totalAssetsDetailsIcon = view
				.findViewById(R.id.totel_assets_details_icon);

		availableLayout = view.findViewById(R.id.available_layout);
		availableTv = (TextView) view.findViewById(R.id.available_tv);
		profitTv= (TextView) view.findViewById(R.id.profit_tv);
		availableTvIcon = view.findViewById(R.id.available_tv_icon);
		availableContentLayout = (RelativeLayout) view
				.findViewById(R.id.available_content_layout);

		cashTv = (TextView) view.findViewById(R.id.cash_tv);
		qjbTv = (TextView) view.findViewById(R.id.qjb_tv);
		experienceTv = (TextView) view.findViewById(R.id.experience_tv);

		investRecordLayout = view.findViewById(R.id.invest_record_layout);
		assetsRecordLayout = view.findViewById(R.id.assets_record_layout);
		consumingTicketsLayout = view
				.findViewById(R.id.consuming_tickets_layout);
		rechargeLayout = view.findViewById(R.id.recharge_layout);
		recommendLayout = view.findViewById(R.id.recommend_layout);
		accountManagementLayout = view
				.findViewById(R.id.account_management_layout);
		cashLayout = view.findViewById(R.id.cash_layout);
		accountManagementMsgIcon = view
				.findViewById(R.id.account_management_msg_icon);

		qjbLayout = view.findViewById(R.id.qjb_layout);
		experienceLayout = view.findViewById(R.id.experience_layout);

		qjbLayout.setOnClickListener(this);
		experienceLayout.setOnClickListener(this);

		userIconLayout.setOnClickListener(this);
		loginBtn.setOnClickListener(this);

		totalAssetsDetailsTv.setOnClickListener(this);
		totalAssetsDetailsIcon.setOnClickListener(this);
		totalAssetsTv.setOnClickListener(this);
		eyesIconLayout.setOnClickListener(this);

		availableTvIcon.setOnClickListener(this);
		investRecordLayout.setOnClickListener(this);
		assetsRecordLayout.setOnClickListener(this);
		consumingTicketsLayout.setOnClickListener(this);

		rechargeLayout.setOnClickListener(this);
		availableLayout.setOnClickListener(this);
		recommendLayout.setOnClickListener(this);
		accountManagementLayout.setOnClickListener(this);
		cashLayout.setOnClickListener(this);

		// Set when a session exists so that showUserInfo later skips loading the avatar URL a
		// second time; showLoggedOutView clears it again.
		headPortraitLoaded = AppUtils.isLoggedIn(context);
		if (headPortraitLoaded) {
			String headPortraitAddr = UserSession.getInstance(context)
					.getUserInfo().getHeadPortraitAddr();
			if (!StringUtils.isEmpty(headPortraitAddr)) {
				userIcon.setImageUrl(headPortraitAddr, R.drawable.hp_lli);
			}
		}
	}

	/**
	 * Runs before the other views are looked up, because tmIcon found here is later recoloured by
	 * showUserInfo to flag unread messages.
	 */
	private void initTitleBar(View view) {
		view.findViewById(R.id.activity_title_layout).setVisibility(View.GONE);
		view.findViewById(R.id.fragment_title_layout).setVisibility(
				View.VISIBLE);

		View noticeLayout = view.findViewById(R.id.notice_layout);
		View settingsLayout = view.findViewById(R.id.settings_layout);

		TitleBar titlebar = (TitleBar) view.findViewById(R.id.titlebar);
		tmIcon = view.findViewById(R.id.tm_icon);
		titlebar.setOnMessageListener(new TitleBarMessageListener(this));

		settingsLayout.setOnClickListener(this);
		noticeLayout.setOnClickListener(this);
	}

	@Override
	public void onClick(View view) {
		// Both the text and the arrow of total-asset details, and both the row and the icon of the
		// available panel, share one case so either tap does the same thing.
		switch (view.getId()) {
		case R.id.settings_layout:
			openSettings();
			break;
		case R.id.notice_layout:
			openMessages();
			break;
		case R.id.login_btn:
			startActivity(new Intent(getActivity(), LoginActivity.class));
			break;
		case R.id.qjb_layout:
			openQjbExplain();
			break;
		case R.id.experience_layout:
			openExperienceExplain();
			break;
		case R.id.user_icon_layout:
			chooseAvatarSource();
			break;
		case R.id.eyes_icon_layout:
			toggleAssetsVisibility();
			break;
		case R.id.totel_assets_details_tv:
		case R.id.totel_assets_details_icon:
			openAssetDetails();
			break;
		case R.id.available_layout:
		case R.id.available_tv_icon:
			// The analytics event is logged on every toggle, whether the panel opens or closes.
			MobclickAgent.onEvent(context, "my_vault_available");
			toggleAvailablePanel();
			break;
		case R.id.invest_record_layout:
			openInvestRecords();
			break;
		case R.id.assets_record_layout:
			openAssetRecords();
			break;
		case R.id.consuming_tickets_layout:
			openConsumingTickets();
			break;
		case R.id.recharge_layout:
			openRecharge();
			break;
		case R.id.recommend_layout:
			openInvite();
			break;
		case R.id.account_management_layout:
			openAccountManagement();
			break;
		case R.id.cash_layout:
			openCashOut();
			break;
		default:
			break;
		}

	}

	@Override
	public void onResume() {
		super.onResume();

		// Reloads on every resume so figures changed in recharge, transfer-out or login screens
		// appear when returning.
		refreshView();
	}

	/**
	 * Draws cached session data first so the screen is filled at once, then requests fresh data. A
	 * session counts as logged in only if it has both user info and a non-empty login id.
	 */
	private void refreshView() {
		if (UserSession.getInstance(getActivity()).getUserInfo() == null
				|| StringUtils.isEmpty(UserSession.getInstance(getActivity()).getLoginId())) {
			showLoggedOutView();
		} else {
			// With a login but no cached asset yet, the logged-out layout is shown until the asset
			// reply arrives and handleAssetResponse switches it.
			MyAsset asset = UserSession.getMyAsset();
			if (asset != null) {
				showAssets(asset);
				showUserInfo();
			} else {
				showLoggedOutView();
			}

			// Called even with a null asset, which collapses the panel without animation.
			updateExperienceState(asset);
			loadMyAsset();
		}
	}

	/**
	 * Repeats the session check because it can also be called outside refreshView; in that case it
	 * opens login and stops the pull-to-refresh spinner instead of leaving it running.
	 */
	final void loadMyAsset() {
		if (UserSession.getInstance(getActivity()).getUserInfo() == null
				|| StringUtils.isEmpty(UserSession.getInstance(getActivity()).getLoginId())) {
			startActivity(new Intent(getActivity(), LoginActivity.class));

			refreshScrollView.onRefreshComplete();
			return;
		}

		// Without a network the spinner is stopped here; on the request path it stays running and
		// nothing in this method stops it.
		if (!((AppContext) getActivity().getApplication()).isNetworkAvailable()) {
			ToastUtils.showResource(getActivity(), R.string.network_not_connected);
			refreshScrollView.onRefreshComplete();
		} else {
			Map<String, Object> data = RequestSigner
					.createParams(getActivity(), ApiAction.myAsset);
			try {
				// If reading the login id throws, an empty login id is sent rather than aborting
				// the request.
				data.put("loginID",
						UserSession.getInstance(getActivity()).getLoginId());
			} catch (Exception e) {
				data.put("loginID", "");
				e.printStackTrace();
			}
			// The signature is computed over the parameters before signCode itself is added, so
			// signCode is not part of what it signs.
			String code = RequestSigner.sign(data);
			data.put("signCode", code);

			// The whole parameter map, including signCode, is sent as one JSON object body.
			String json = new JSONObject(data).toString();
			try {
				ApiRequester.post(getActivity(), json,
						new AssetResponseCallback(this));
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

	}

	/**
	 * Parses the myAsset reply into TotalResultObject<MyAssetWapper> using the generic type from
	 * AssetTypeToken. Any exception, including a failed parse, ends in a toast of the exception's
	 * message.
	 */
	void handleAssetResponse(String json) {
		try {
			Gson gson = new Gson();
			TotalResultObject<MyAssetWapper> result = new TotalResultObject<MyAssetWapper>();

			result = gson.fromJson(json,
					new AssetTypeToken(this).getType());

			if (result != null) {
				if (result.getResult()) {
					// A non-empty login id in the reply replaces the stored one; an empty one
					// leaves the current id untouched.
					if (!StringUtils.isEmpty(result.getLoginID())) {
						UserSession
								.getInstance(getActivity())
								.setLoginId(result.getLoginID());
					}
					MyAssetWapper data = result.getData();

					if (data != null) {
						UserSession
								.getInstance(getActivity())
								.setUserInfo(data.getBaseInfo());
						UserSession.setMyAsset(data
								.getAsset());
						UserSession.getInstance(getActivity())
								.setCashCoupon(data.getCashCoupon());
					}

					// Redraws from the session, not from the reply, so when the reply had no data
					// the previously cached asset is shown again.
					if (UserSession.getMyAsset() != null) {
						showUserInfo();
						showAssets(UserSession.getMyAsset());
					} else {
						showLoggedOutView();
					}

					updateExperienceState(UserSession
							.getMyAsset());
				} else {
					// Result code 5 shows the token-expired message, opens login and clears the
					// logged-in flag, so later checkLoggedIn calls send the user to login.
					if (result.getResultCode() == 5) {// accesstoken过期
						ToastUtils.show(
								getActivity().getApplicationContext(),
								getResources().getString(
										R.string.OAUTH_AccessToken_SXPIRED));

						startActivity(new Intent(getActivity(),
								LoginActivity.class));
						AppUtils.setLoggedIn(context, false);
					} else if (result.getResultCode() == 45) {
						AlertDialogs.show(getActivity(),
								"提示", result.getResultMessage(), "", "确定",
								new DialogConfirmListener(this), false);
					} else {
						ToastUtils.show(
								getActivity().getApplicationContext(),
								getResources().getString(
										R.string.http_request_error));
					}
				}
			} else {
				ToastUtils
						.show(getActivity()
								.getApplicationContext(),
								getResources().getString(
										R.string.submit_failure));
			}

		} catch (Exception e) {
			ToastUtils.show(getActivity(), e.getMessage());
		}
	}

	/**
	 * Flips between the two animated states; availablePanelOpen is updated inside show/hide, so
	 * rapid taps alternate correctly.
	 */
	private void toggleAvailablePanel() {
		if (availablePanelOpen) {
			hideAvailablePanel(true);
		} else {
			showAvailablePanel(true);
		}
	}

	/**
	 * 显示可用资金详情面板
	 */
	private void showAvailablePanel(boolean animation) {
		availablePanelOpen = true;
		// Target offset is the panel's top-margin dimension in pixels, truncated to int and passed
		// through DensityUtils.adjustSize; the same value is computed in hideAvailablePanel so
		// both directions cover the same distance.
		int dist = DensityUtils.adjustSize((int) getResources()
				.getDimension(
						R.dimen.available_content_layout_top_margin));
		if (animation) {
			// Animates from 0 to that offset over 300 ms. Each frame goes to PanelExpandListener;
			// the non-animated branch sets the top margin directly.
			ValueAnimator va = ValueAnimator.ofInt(0, dist);
			va.setTarget(availableContentLayout);
			va.setDuration(300).start();

			va.addUpdateListener(new PanelExpandListener(this));
		} else {
			RelativeLayout.LayoutParams layout = (RelativeLayout.LayoutParams) availableContentLayout
					.getLayoutParams();
			layout.topMargin = dist;
			availableContentLayout.setLayoutParams(layout);
		}

		availableTvIcon.setBackgroundResource(R.drawable.btn_gray_h);

		// The coin and experience rows are clickable only while the panel is open;
		// hideAvailablePanel removes these listeners.
		qjbLayout.setOnClickListener(this);
		experienceLayout.setOnClickListener(this);
	}

	/**
	 * 隐藏可用资金详情面板
	 */
	private void hideAvailablePanel(boolean animation) {
		int dist = DensityUtils.adjustSize((int) getResources()
				.getDimension(
						R.dimen.available_content_layout_top_margin));
		availablePanelOpen = false;

		if (animation) {
			ValueAnimator va = ValueAnimator.ofInt(dist, 0);
			va.setTarget(availableContentLayout);
			va.setDuration(300).start();

			va.addUpdateListener(new PanelCollapseListener(this));
		} else {
			RelativeLayout.LayoutParams layout = (RelativeLayout.LayoutParams) availableContentLayout
					.getLayoutParams();
			layout.topMargin = 0;
			availableContentLayout.setLayoutParams(layout);
		}

		availableTvIcon.setBackgroundResource(R.drawable.btn_gray_n);

		// Clearing the listeners means taps on the collapsed rows do nothing, even though
		// initViews registered them.
		qjbLayout.setOnClickListener(null);
		experienceLayout.setOnClickListener(null);
	}

	/**
	 * 切换资产显示隐藏
	 */
	private void toggleAssetsVisibility() {
		// The eye icon is chosen from the new flag value, then all figures are redrawn from the
		// session asset, or zeros when it is null.
		assetsHidden = !assetsHidden;
		eyesIcon.setBackgroundResource(assetsHidden ? R.drawable.icon_eyes_guan
				: R.drawable.icon_eyes_open);

		showAssets(UserSession.getMyAsset());
	}

	/**
	 * 显示用户数据
	 */
	final void showUserInfo() {

		// Assumes the session user info is non-null; callers reach here only after a non-null
		// asset was found or stored.
		UserInfo userInfo = UserSession.getInstance(this.context).getUserInfo();
		userNameTv.setText(StringUtils.formatUserName(userInfo
				.getUserName()));

		// The avatar is fetched at most once per login; with no address the default logged-in
		// drawable is set as the background instead.
		if (!headPortraitLoaded) {
			String headPortraitAddr = userInfo.getHeadPortraitAddr();
			if (!StringUtils.isEmpty(headPortraitAddr)) {
				userIcon.setImageUrl(headPortraitAddr, R.drawable.hp_lli);
			} else {
				userIcon.setBackgroundResource(R.drawable.hp_lli);
			}
			headPortraitLoaded = true;
		}

		// A message whose getIsNew() is 0 counts as unread. The loop stops at the first one, and a
		// null or empty list leaves the icon in its no-unread state.
		List<MessageInfo> messageList = UserSession.getInstance(
				context).getMessages();
		boolean hasUnRead = false;
		if (messageList != null) {
			for (MessageInfo message : messageList) {
				hasUnRead = message.getIsNew() == 0;
				if (hasUnRead) {
					break;
				}
			}
		}
		tmIcon.setBackgroundResource(hasUnRead ? R.drawable.icon_top_tnm
				: R.drawable.icon_top_tm);

		// The account-management badge appears when any one of bank binding, certification or
		// email check is 0.
		if (needsVerification(userInfo)) {
			accountManagementMsgIcon.setVisibility(View.VISIBLE);
		} else {
			accountManagementMsgIcon.setVisibility(View.GONE);
		}

		loginBtn.setVisibility(View.GONE);

		userNameTv.setVisibility(View.VISIBLE);
		totalAssetsLabel.setVisibility(View.VISIBLE);
		totalAssetsTv.setVisibility(View.VISIBLE);
		eyesIcon.setVisibility(View.VISIBLE);
		totalAssetsDetailsTv.setVisibility(View.VISIBLE);
		totalAssetsDetailsIcon.setVisibility(View.VISIBLE);
	}

	/**
	 * 是否需要验证
	 */
	private boolean needsVerification(UserInfo userInfo) {
		return userInfo.getIsBindingBankAccounts() == 0
				|| userInfo.getIsCertify() == 0
				|| userInfo.getIsCheckEmail() == 0;
	}

	/**
	 * 显示未登录状态下的数据
	 */
	final void showLoggedOutView() {

		// Only clears the avatar if one was shown, and resets the flag so the next showUserInfo
		// loads it again.
		if (headPortraitLoaded) {
			userIcon.setImageBitmap(null);
			userIcon.setBackgroundResource(R.drawable.hp_nli);
			headPortraitLoaded = false;
		}

		loginBtn.setVisibility(View.VISIBLE);

		userNameTv.setVisibility(View.GONE);
		totalAssetsLabel.setVisibility(View.GONE);
		totalAssetsTv.setVisibility(View.GONE);
		eyesIcon.setVisibility(View.GONE);
		totalAssetsDetailsTv.setVisibility(View.GONE);
		totalAssetsDetailsIcon.setVisibility(View.GONE);

		accountManagementMsgIcon.setVisibility(View.GONE);

		showAssets(null);
	}

	/**
	 * 显示资产数据
	 */
	private void showAssets(MyAsset asset) {
		// When assetsHidden is true the amounts are written; when false every figure becomes six
		// asterisks.
		if (assetsHidden) {
			if (asset == null) {
				
				// With no asset, zeros are written for the panel figures only; totalAssetsTv is
				// not touched, as it is hidden in the logged-out layout.
				availableTv.setText("￥0.00");

				profitTv.setText("￥0.00");	
				cashTv.setText("￥0.00");
				qjbTv.setText(0 + "个");
				experienceTv.setText("￥" + 0);
			} else {
				
				totalAssetsTv.setText("￥"
						+ AppUtils.formatMoney(asset
								.getTotalAssets()));
				// Available equals cash balance plus coin balance, e.g. cash 100.5 and coin 20
				// gives "￥" followed by formatMoney(120.5). The coin figure below uses the 个
				// suffix, and experience uses 元 with no ￥ prefix.
				availableTv
						.setText("￥"
								+ AppUtils
										.formatMoney(asset.getCashBalance()
												+ asset.getCoinBalance()));
				profitTv.setText("￥"
						+ AppUtils.formatMoney(asset
								.getReceivedTotalIncome()));
				cashTv.setText("￥"
						+ AppUtils.formatMoney(asset.getCashBalance()));
				qjbTv.setText(AppUtils
						.formatMoney(asset.getCoinBalance()) + "个");
				experienceTv.setText(AppUtils.formatMoney(asset
						.getExperienceBalance()) + "元");
			}
		} else {
			totalAssetsTv.setText("******");
			availableTv.setText("******");

			profitTv.setText("******");
			cashTv.setText("******");
			qjbTv.setText("******");
			experienceTv.setText("******");
		}

	}

	/**
	 * 更新体验券的状态
	 */
	private void updateExperienceState(MyAsset asset) {
		// 有体验券就显示
		if (asset != null && asset.getExperienceBalance() > 0) {
			// Done without animation so the panel is already in place when data is drawn; a
			// balance of exactly 0 counts as none and collapses it.
			showAvailablePanel(false);
		} else {
			hideAvailablePanel(false);
		}
	}

	/**
	 * 打开设置
	 */
	private void openSettings() {
		MobclickAgent.onEvent(context, "menu_settings");
		startActivity(new Intent(context, SettingsActivity.class));
	}

	/**
	 * 打开邀请
	 */
	private void openInvite() {
		MobclickAgent.onEvent(context, "menu_invitation");
		startActivity(new Intent(context, InviteFriendActivity.class));
	}

	/**
	 * 打开消息
	 */
	private void openMessages() {
		MobclickAgent.onEvent(context, "menu_message");
		startActivity(new Intent(context, MyMessageActivity.class));
	}

	/**
	 * 打开账户管理
	 */
	private void openAccountManagement() {
		// Pages that need an account go through checkLoggedIn first; a failed check has already
		// opened login, so nothing else happens here.
		if (checkLoggedIn()) {
			MobclickAgent.onEvent(context, "menu_account_management");
			startActivity(new Intent(context, AccountManagementActivity.class));
		}
	}

	/**
	 * 打开充值
	 */
	private void openRecharge() {
		if (checkLoggedIn()) {
			startActivityForResult(new Intent(getActivity(),
					RechargeActivity.class), REQUEST_CODE_ASSET_ACTIVITY);
		}
	}

	/**
	 * 打开资产详情
	 */
	private void openAssetDetails() {
		// 显示时才能点！
		if (totalAssetsDetailsTv.isShown()) {
			// isShown is false while the details text is GONE in the logged-out layout, so taps on
			// the details arrow are ignored then too.
			if (checkLoggedIn()) {
				MobclickAgent.onEvent(context, "my_vault_assets_details");
				startActivity(new Intent(getActivity(),
						TotalAssetsActivity.class));
			}
		}
	}

	/**
	 * 打开消费券
	 */
	private void openConsumingTickets() {
		if (checkLoggedIn()) {
			MobclickAgent.onEvent(context, "my_vault_consuming_tickets");
			startActivity(new Intent(getActivity(),
					MyConsumingTicketsActivity.class));
		}
	}

	/**
	 * 打开资金记录
	 */
	private void openAssetRecords() {
		if (checkLoggedIn()) {
			MobclickAgent.onEvent(context, "my_vault_assets_record");
			startActivity(new Intent(getActivity(), FundRecordActivity.class));
		}
	}

	/**
	 * 打开投资记录
	 */
	private void openInvestRecords() {
		if (checkLoggedIn()) {
			MobclickAgent.onEvent(context, "my_vault_invest_record");
			startActivity(new Intent(getActivity(), InvestRecordActivity.class));
		}
	}

	/**
	 * 打开体验金说明页
	 */
	private void openExperienceExplain() {
		MobclickAgent.onEvent(context, "my_vault_experience");

		Intent intent = new Intent(getActivity(), ExplainActivity.class);
		intent.putExtra("vellara.extra.explain_title",
				getString(R.string.explain_title_tyj));
		intent.putExtra("vellara.extra.explain_content",
				getString(R.string.explain_title_tyj_content));
		intent.putExtra("vellara.extra.explain_content_title",
				getString(R.string.explain_title_tyj_content_title));
		intent.putExtra("vellara.extra.explain_is_invest", true);
		this.startActivityForResult(intent, 0x2001);
	}

	/**
	 * 打开qjb说明页
	 */
	private void openQjbExplain() {
		MobclickAgent.onEvent(context, "my_vault_qjb");

		Intent intent = new Intent(getActivity(), ExplainActivity.class);
		intent.putExtra("vellara.extra.explain_title",
				getString(R.string.explain_title_qjb));
		intent.putExtra("vellara.extra.explain_content",
				getString(R.string.explain_title_qjb_content));
		intent.putExtra("vellara.extra.explain_is_invest", true);
		this.startActivityForResult(intent, 0x2001);
	}

	/**
	 * 打开提现页
	 */
	private void openCashOut() {
		if (checkLoggedIn()) {
			UserSession.getInstance(getActivity());
			// With a login flag but no cached asset, the user is sent to login instead of the
			// transfer-out screen.
			if (UserSession.getMyAsset() == null) {
				startActivity(new Intent(getActivity(), LoginActivity.class));
			} else {
				// When the asset reports a reduced fee, a cancelable confirmation dialog appears
				// first and CashOutConfirmListener handles the answer; otherwise transfer-out
				// opens directly.
				if (UserSession.getMyAsset()
						.isReducteFee()) {
					AlertDialogs.show(getView(),
							R.string.prompt_cash_out_title,
							R.string.prompt_reducte_fee, "确定", "取消",
							new CashOutConfirmListener(this), true);
				} else {
					startActivityForResult(new Intent(getActivity(),
							TransferOutAccountActivity.class),
							REQUEST_CODE_ASSET_ACTIVITY);
				}
			}
		}
	}

	/**
	 * 选择头像来源
	 */
	private void chooseAvatarSource() {
		// Builds a two-button chooser: the positive button goes to CameraChooserListener, the
		// negative one to GalleryChooserListener, and each listener also receives the builder.
		if (checkLoggedIn()) {
			DialogBuilder dialogBuilder = new DialogBuilder(context);
			dialogBuilder.setTitle("温馨提示");
			dialogBuilder.setMessage("请选择头像来源");
			dialogBuilder.setCancelable(true);
			dialogBuilder.setPositiveButton("拍照", new CameraChooserListener(this,
					dialogBuilder));
			dialogBuilder.setNegativeButton("从相册选取", new GalleryChooserListener(this,
					dialogBuilder));
		}
	}

	/**
	 * Uses the AppUtils logged-in flag, not the session contents. On failure it opens login with
	 * login mode 3 and returns false.
	 */
	private boolean checkLoggedIn() {
		boolean valid = AppUtils.isLoggedIn(context);
		if (!valid) {
			Intent intent = new Intent(context, LoginActivity.class);
			intent.putExtra("vellara.extra.login_mode", 3);
			startActivity(intent);
		}
		return valid;
	}

	protected void pickImage() {
		// Marks a pending refresh on the application before leaving for the gallery; the picked
		// image comes back through onActivityResult with REQUEST_PICK_IMAGE.
		AppContext.getInstance().setPendingRefresh(true);
		Intent intent = new Intent(Intent.ACTION_PICK);
		intent.setType("image/*");

		startActivityForResult(intent, REQUEST_PICK_IMAGE);
	}

	// start camera to pick image
	protected void captureImage() {
		AppContext.getInstance().setPendingRefresh(true);
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

		// set tmp image save path
		if (StorageUtils.hasSdcard()) {
			// The camera writes its full image to this external file; onActivityResult rebuilds
			// the same path to read it. Without an SD card no output is set, and the result ends
			// in a toast.
			Uri imageUri = Uri.fromFile(new File(
					Environment.getExternalStorageDirectory(), TEMP_PHOTO_NAME));
			intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
		}
		startActivityForResult(intent, REQUEST_IMAGE_CAPTURE);
	}

	private void handleCropResult(int resultCode, Intent result) {
		// Only RESULT_OK carries a usable output; the image is decoded scaled to the avatar view's
		// current width and height.
		if (resultCode == Activity.RESULT_OK) {
			final Uri resultUri = ImageCropper.getOutput(result);

			String imagePath = StorageUtils.getPath(context,
					resultUri);

			Bitmap bitmap = null;

			if (!StringUtils.isEmpty(imagePath)) {
				bitmap = BitmapUtils.decodeScaled(imagePath,
						userIcon.getWidth(), userIcon.getHeight());
			}

			// Called even when no path resolved and the bitmap is null, so toAvatarBitmap receives
			// null in that case.
			userIcon.setImageBitmap(BitmapUtils.toAvatarBitmap(bitmap));

			try {
				if (bitmap != null) {
					// Upload happens only for a decoded bitmap; an IOException is printed and the
					// locally shown avatar stays.
					uploadAvatar(bitmap);
				}
			} catch (IOException e) {
				e.printStackTrace();
			}

		} else if (resultCode == 404) {// 裁剪出错
			// Result code 404 carries the cropper's error, whose message is toasted; any other
			// non-OK code is ignored.
			Toast.makeText(context,
					ImageCropper.getError(result)
							.getMessage(), Toast.LENGTH_SHORT).show();
		}
	}

	private void startCrop(Uri uri) {
		// Output goes to the app cache directory, and starting with this fragment returns the crop
		// result to this fragment's onActivityResult.
		Uri outputUri = Uri.fromFile(new File(context.getCacheDir(),
				TEMP_PHOTO_NAME));
		new ImageCropper(uri).output(outputUri)
				.asSquare().start(this);
	}

	private void uploadAvatar(Bitmap bitmap) throws IOException {
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		// Encodes at JPEG quality 100 first, then re-encodes once at 80 if over the limit, with no
		// further check. The limit uses integer KB: 1,100,000 bytes is 1074 KB and is re-encoded,
		// while 1,048,576 bytes is 1024 KB and is kept.
		bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
		if (baos.toByteArray().length / 1024 > 1024) {// 如果大于1M
			baos.reset();// 重置，即清空 baos
			bitmap.compress(Bitmap.CompressFormat.JPEG, 80, baos);
		}
		baos.flush();
		baos.close();
		// The bitmap is recycled after its last compress; closing a ByteArrayOutputStream has no
		// effect, so its bytes are still read below.
		bitmap.recycle();
		System.gc();
		// Base64 DEFAULT inserts line breaks into the encoded text, and that text is sent as-is.
		byte[] encode = android.util.Base64.encode(baos.toByteArray(),
				android.util.Base64.DEFAULT);

		String avatar = new String(encode);

		Map<String, Object> data = new LinkedHashMap<String, Object>();
		data.put("loginID",
				UserSession.getInstance(context).getLoginId());
		data.put("imageType", 2);
		data.put("imageData", avatar);

		// The reply goes to AvatarUploadCallback, which leads to handleAvatarResponse.
		ApiClient.post(context,
				ApiAction.uploadUserHeadPortrait, data,
				new AvatarUploadCallback(this));
	}

	protected void handleAvatarResponse(JSONObject response) throws Exception {
		// A null response or a failed parse both end in the submit-failure toast.
		if (response == null) {
			ToastUtils.show(context,
					getString(R.string.submit_failure));
			return;
		}

		String json = response.toString();
		Gson gson = new Gson();
		TotalResultObject<HeadPortraitData> result = new TotalResultObject<HeadPortraitData>();

		result = gson
				.fromJson(
						json,
						new HeadPortraitTypeToken(
								this).getType());

		if (result == null) {
			ToastUtils.show(context,
					getString(R.string.submit_failure));

			return;
		}

		// Code 5 shows the token-expired message and opens login. Any other failure toasts the
		// server's message.
		if (!result.getResult()) {
			if (result.getResultCode() == 5) {
				ToastUtils.show(context, getResources()
						.getString(R.string.OAUTH_AccessToken_SXPIRED));
				startActivity(new Intent(
						context, LoginActivity.class));
			} else {
				ToastUtils.show(context,
						result.getResultMessage());
			}

			return;
		}

		// Only a non-empty login id from the reply replaces the stored one.
		if (!StringUtils.isEmpty(result.getLoginID())) {
			UserSession.getInstance(context).setLoginId(
					result.getLoginID());
		}

		HeadPortraitData data = result.getData();
		UserInfo userInfo = UserSession.getInstance(context)
				.getUserInfo();
		// The new address is saved into the session user info only; the view keeps the locally
		// cropped bitmap already shown.
		if (userInfo != null) {
			userInfo.setHeadPortraitAddr(data.getHeadPortraitAddr());
			UserSession.getInstance(context).setUserInfo(userInfo);
		}
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);

		// Fragments switched by hide/show do not get onResume, so the data is refreshed here when
		// the tab becomes visible.
		if (!hidden) {
			refreshView();
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// For a gallery pick only the presence of data is checked; the result code is not.
		if (requestCode == REQUEST_PICK_IMAGE && data != null) {
			Uri uri = data.getData();
			startCrop(uri);
		} else if (requestCode == REQUEST_IMAGE_CAPTURE
				&& resultCode == Activity.RESULT_OK) {
			// Reads the file the camera was told to write to in captureImage.
			if (StorageUtils.hasSdcard()) {

				tempPhotoFile = new File(Environment
						.getExternalStorageDirectory(), TEMP_PHOTO_NAME);
				Uri uri = Uri.fromFile(tempPhotoFile);
				startCrop(uri);
			} else {
				ToastUtils.show(context,
						"未找到存储卡，无法存储照片！");
			}
		} else if (requestCode == 6709) {// 裁剪返回
			// Results with request code 6709 are routed to handleCropResult.
			handleCropResult(resultCode, data);
		}
	}
}
