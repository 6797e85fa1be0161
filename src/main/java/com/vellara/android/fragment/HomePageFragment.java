/*
 * Drives the home screen: an activity banner strip, a notice ticker, one recommended investment
 * item, shortcut tiles, a bell, a side float button and an optional pop-up ad. Cached data is read
 * synchronously from UserSession: activity lists 2, 15 and 16 and the system params with their
 * feature switches. Notices and the recommended item come from network requests whose callbacks
 * return to handleNoticeResult and handleRecommendResult. onAttach registers the fragment as a
 * session listener and asks for lists 2 and 15 to be loaded; onDetach unregisters it. onResume
 * re-fetches the recommended item and recomputes the float button each time the page returns to
 * the front.
 */
package com.vellara.android.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.loopj.android.image.SmartImageView;
import com.vellara.android.R;
import com.vellara.android.UserSession;
import com.vellara.android.util.AppConstants;
import com.vellara.android.util.AppUtils;
import com.vellara.android.util.DensityUtils;
import com.vellara.android.util.DialogBuilder;
import com.vellara.android.util.ProjectIconUtils;
import com.vellara.android.util.StringUtils;
import com.vellara.android.util.ToastUtils;
import com.vellara.android.util.WebViewLauncher;
import com.vellara.android.activity.HomePageActivity;
import com.vellara.android.activity.LoginActivity;
import com.vellara.android.activity.MyConsumingTicketsActivity;
import com.vellara.android.activity.ProjectDetailActivity;
import com.vellara.android.activity.WebViewActivity;
import com.vellara.android.net.ApiAction;
import com.vellara.android.net.ApiClient;
import com.vellara.android.net.ApiRequester;
import com.vellara.android.net.RequestSigner;
import com.vellara.android.bean.ActivitiesInfo;
import com.vellara.android.bean.ActivitiesListDatas;
import com.vellara.android.bean.InvestProjectList;
import com.vellara.android.bean.RecommendProduct;
import com.vellara.android.bean.SystemParamsData;
import com.vellara.android.bean.TotalResultObject;
import com.vellara.android.bean.ZixunListData;
import com.vellara.android.view.ActivitiesContentView;
import com.vellara.android.view.FloatView;
import com.vellara.android.view.WaveView;
import com.umeng.analytics.MobclickAgent;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class HomePageFragment extends BaseFragment implements View.OnClickListener,
		UserSession.SessionListener {
	private ActivitiesContentView activitiesView;
	private com.vellara.android.view.PublicNoticeView noticeView;

	ScrollView scrollView;

	View bellLayout;
	View markIcon;
	TextView investmentNameText, creditRateText, creditPeriodText, progressText;
	LinearLayout projectIconLayout;
	WaveView waveView;
	Button experienceButton;
	FloatView floatView;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_home, null);
		initViews(view);
		refreshAll();
		loadNotices();
		loadRecommendProduct();
		// The ad pop-up is skipped when HomePageActivity's static pushEnabled flag is set or the
		// float-notice switch is off.
		if(!HomePageActivity.pushEnabled && hasRightupFloatNotice()) {
			showAdvertisement();				
		}
		
		return view;
	}

	private void initViews(View view) {
		scrollView = (ScrollView) view.findViewById(R.id.scroll_view);

		activitiesView = (com.vellara.android.view.ActivitiesContentView) view
				.findViewById(R.id.activities_view);
		// The activities view is given the enclosing ScrollView.
		activitiesView.setScrollView(scrollView);

		bellLayout = view.findViewById(R.id.bell_layout);
		// The bell's icon and click handling follow the float-notice switch; updateBellVisibility
		// separately toggles the whole bell layout.
		if (hasRightupFloatNotice()) {
			view.findViewById(R.id.bell_icon).setVisibility(View.VISIBLE);
			bellLayout.setOnClickListener(new HomeBellClickListener(this));
		} else {
			view.findViewById(R.id.bell_icon).setVisibility(View.INVISIBLE);
		}

		noticeView = (com.vellara.android.view.PublicNoticeView) view
				.findViewById(R.id.public_notice);
		View dakaView = view.findViewById(R.id.daka_layout);
		View invitationView = view.findViewById(R.id.invitation_layout);
		View customerServiceView = view.findViewById(R.id.customer_service_layout);

		investmentNameText = (TextView) view.findViewById(R.id.investment_name);
		creditRateText = (TextView) view.findViewById(R.id.credit_rate_tv);
		creditPeriodText = (TextView) view.findViewById(R.id.credit_period_tv);
		waveView = (WaveView) view.findViewById(R.id.wave_view);
		progressText = (TextView) view.findViewById(R.id.progress_tv);
		experienceButton = (Button) view.findViewById(R.id.experience_btn);
		markIcon = view.findViewById(R.id.mark_icon);
		projectIconLayout = (LinearLayout) view
				.findViewById(R.id.icon_project_layout);
		floatView = (FloatView) view.findViewById(R.id.float_view);

		dakaView.setOnClickListener(this);
		invitationView.setOnClickListener(this);
		customerServiceView.setOnClickListener(this);
		experienceButton.setOnClickListener(this);
		floatView.setOnClickListener(this);

		// The root view gets the listener too, but its id matches no case in onClick, so clicks on
		// it do nothing.
		view.setOnClickListener(this);
	}

	AlertDialog adDialog;
	Animation scaleAnimation;

	protected void showAdvertisement() {
		// Only the first entry of list 15 is shown, and only if it has a non-empty image path.
		ActivitiesListDatas datas = UserSession.getInstance(getActivity()).getActivitiesList(15);
		if(datas == null) {
			return;
		}
		List<ActivitiesInfo> list = datas.getList();
		if(list == null || list.size() == 0) {
			return;
		}
		
		ActivitiesInfo adPageInfo = list.get(0);
		if (adPageInfo == null || StringUtils.isEmpty((Object) adPageInfo.getFilePath())) {
			return;
		}

		final String imagePath = adPageInfo.getFilePath();// 图片地址
		final String linkPath = adPageInfo.getLinkAddress();// 跳转链接
		final String adTitle = adPageInfo.getBannerName();// 广告标题

		View mainLayout;
		if (adDialog == null) {
			// The dialog is built once and reused, so image, link and listeners come from the
			// first call that creates it.
			adDialog = new AlertDialog.Builder(context).create();
			// show() comes before setContentView on the window, so the custom layout is installed
			// after the dialog has been shown.
			adDialog.show();
			adDialog.setCanceledOnTouchOutside(true);
			Window window = adDialog.getWindow();
			window.setContentView(R.layout.view_dialog_advertisement);

			mainLayout = window.findViewById(R.id.main_layout);
			SmartImageView imageView = (SmartImageView) window
					.findViewById(R.id.image_view);
			View closeLayout = window.findViewById(R.id.close_layout);

			imageView.setImageUrl(imagePath,
					Integer.valueOf(R.drawable.invest_proje_picture_bg));
			closeLayout.setOnClickListener(new HomeAdCloseListener(this));
			imageView.setOnClickListener(new HomeAdImageClickListener(this, linkPath,
					adTitle));
		} else {
			adDialog.show();
			Window window = adDialog.getWindow();
			mainLayout = window.findViewById(R.id.main_layout);
		}

		if (scaleAnimation == null) {
			// Grows the panel from zero to full size around its centre over 200 ms; the animation
			// object is created once and replayed.
			scaleAnimation = new ScaleAnimation(0f, 1f, 0f, 1f,
					Animation.RELATIVE_TO_SELF, 0.5f,
					Animation.RELATIVE_TO_SELF, 0.5f);
			scaleAnimation.setDuration(200);
		}
		mainLayout.startAnimation(scaleAnimation);
	}

	/**
	 * 右上角浮动通知开关是否打开
	 * 
	 * @return
	 */
	private boolean hasRightupFloatNotice() {
		SystemParamsData data = UserSession.getInstance(context)
				.getSystemParams();
		// True only when system params are cached and the switch equals exactly 1; missing params
		// count as off.
		if (data != null && data.getRightupFloatNoticeSwitch() == 1) {
			return true;
		}
		return false;
	}

	/**
	 * 打开网页
	 * 
	 * @param url
	 */
	protected void openWebPage(String url, String title) {
		Intent intent = new Intent(context, WebViewActivity.class);
		intent.putExtra("vellara.extra.web_url", url);
		intent.putExtra("vellara.extra.web_name", title);
		startActivity(intent);
	}

	public void refreshActivities() {
		// 根据session 获取活动数据，并根据数据源来设置活动栏
		ActivitiesListDatas ald = UserSession.getInstance(getActivity())
				.getActivitiesList(2);
		if (ald != null) {
			// A null list 2 leaves the banner strip untouched instead of clearing it.
			activitiesView.setData(ald.getList());
		}
	}

	@Override
	public void refreshAll() {
		refreshActivities();
		updateBellVisibility();
	}

	private void updateBellVisibility() {
		// The bell layout is visible only when list 15 exists and has at least one entry, the same
		// list the pop-up ad reads.
		ActivitiesListDatas ald = UserSession.getInstance(getActivity()).getActivitiesList(15);
		if (ald == null) {
			bellLayout.setVisibility(View.INVISIBLE);
		} else {
			List<ActivitiesInfo> alist = ald.getList();
			if (alist == null || alist.size() == 0) {
				bellLayout.setVisibility(View.INVISIBLE);
			} else {
				bellLayout.setVisibility(View.VISIBLE);
			}
		}
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// Registers before triggering the loads of lists 2 and 15; onDetach removes the
		// registration.
		UserSession.getInstance(activity).addSessionListener(this);
		AppUtils.loadActivities(getActivity().getApplicationContext(),
				2);
		AppUtils.loadActivities(getActivity().getApplicationContext(),
				15);
	}

	/**
	 * <p>查询推荐标数据.
	 */
	private void loadRecommendProduct() {
		Map<String, Object> params = new LinkedHashMap<String, Object>();
		// loginID is added only for a logged-in user, so anonymous requests carry no extra
		// parameters.
		if (AppUtils.isLoggedIn(context)) {
			params.put("loginID", UserSession.getInstance(context).getLoginId());
		}
		ApiClient.post(context,
				ApiAction.queryRecommendProduct, params,
				new RecommendProductCallback(this));
	}

	/**
	 * <p>处理推荐标请求结果.
	 * 
	 * @param response
	 */
	protected void handleRecommendResult(JSONObject response) {
		// A null response, a null parse result and a missing data object all show the same failure
		// toast.
		if (response == null) {
			ToastUtils.showToast(context, "推荐标数据获取失败！");
		} else {
			String strResponse = response.toString();
			Gson gson = new Gson();
			TotalResultObject<RecommendProduct> result = new TotalResultObject<RecommendProduct>();
			result = gson
					.fromJson(strResponse, new RecommendResultType(this).getType());
			if (result == null) {
				ToastUtils.showToast(context, "推荐标数据获取失败！");
			} else if (result.getResult() == true) {
				RecommendProduct data = result.getData();
				if (data == null) {
					ToastUtils.showToast(context, "推荐标数据获取失败！");
				} else {
					bindProjectInfo(data.getProductDetail());
				}
			} else if(result.getResultCode() == 5) {
				ToastUtils.showToast(
						getActivity(),
						getResources().getString(
								R.string.OAUTH_AccessToken_SXPIRED));
				startActivity(new Intent(getActivity(), LoginActivity.class));
			}else {
				ToastUtils.showToast(context, result.getResultMessage());
			}
		}
	}

	private void bindProjectInfo(InvestProjectList project) {
		investmentNameText.setText(project.getInvestmentName());
		// Rate and progress go through AppUtils.formatDecimal and get a percent sign.
		creditRateText.setText(AppUtils.formatDecimal(project.getCreditRate()) + "%");
		// Credit type 5 labels the period in days (天); every other type labels it in months (个月).
		if (project.getCreditType() == 5) {
			creditPeriodText.setText(project.getCreditPeriod() + "天");
		} else {
			creditPeriodText.setText(project.getCreditPeriod() + "个月");
		}
		progressText.setText(AppUtils.formatDecimal(project.getProgressPercent()) + "%");
		// Wave level is one minus the funded fraction: with a fractional percent such as 30.0 it
		// becomes 0.7.
		waveView.setProgress(Float.parseFloat(String.valueOf(1 - (project
				.getProgressPercent() / 100))));

		// 设置标记
		markIcon.setVisibility(View.GONE);
		// Hidden first so a status outside 1 to 10 leaves no mark; 8 and 9 share a drawable, and
		// for 4 the drawable depends on whether the investment type is 5.
		switch (project.getStatus()) {
		case 1:
			markIcon.setBackgroundResource(R.drawable.mark_temporary_icon);
			markIcon.setVisibility(View.VISIBLE);
			break;
		case 2:
			markIcon.setBackgroundResource(R.drawable.mark_pending_audit_icon);
			markIcon.setVisibility(View.VISIBLE);
			break;
		case 3:
			markIcon.setBackgroundResource(R.drawable.mark_audit_return_icon);
			markIcon.setVisibility(View.VISIBLE);
			break;
		case 4:
			if (project.getInvestmentType() == 5) {
				markIcon.setBackgroundResource(R.drawable.home_tyj);
			} else {
				markIcon.setBackgroundResource(R.drawable.home_tjb);
			}
			markIcon.setVisibility(View.VISIBLE);
			break;
		case 5:
			markIcon.setBackgroundResource(R.drawable.mark_full_scale_icon);
			markIcon.setVisibility(View.VISIBLE);
			break;
		case 6:
			markIcon.setBackgroundResource(R.drawable.mark_end_icon);
			markIcon.setVisibility(View.VISIBLE);
			break;
		case 7:
			markIcon.setBackgroundResource(R.drawable.mark_failure_icon);
			markIcon.setVisibility(View.VISIBLE);
			break;
		case 8:
		case 9:
			markIcon.setBackgroundResource(R.drawable.mark_repayment_icon);
			markIcon.setVisibility(View.VISIBLE);
			break;
		case 10:
			markIcon.setBackgroundResource(R.drawable.mark_finish_icon);
			markIcon.setVisibility(View.VISIBLE);
			break;
		}

		if (AppUtils.isLoggedIn(context)) {
			experienceButton.setText("立即投资");
		} else {
			experienceButton.setText("免费体验");
		}
		experienceButton.setSelected(true);
		// The investment code stored as the tag is what onClick passes to the detail page; until
		// this runs the tag is null and clicks are ignored.
		experienceButton.setTag(project.getInvestmentCode());

		// Icons are cleared before being re-added, because this runs again on every resume and
		// would otherwise pile up.
		projectIconLayout.removeAllViews();
		ProjectIconUtils.addRewardIcons(projectIconLayout,
				project.getRewardRuleList());
		ProjectIconUtils.addLimitIcons(projectIconLayout, project.getLimitList());
		ProjectIconUtils.addGuaranteeIcon(projectIconLayout, project.getGuaranteeType(),
				false);
		ProjectIconUtils.addBaseIcon(projectIconLayout, project.getBaseId());
		ProjectIconUtils.addMysteryIncreaseIcon(projectIconLayout, project.getIsMysteryIncrease());
		ProjectIconUtils.addInvestmentTypeIcon(projectIconLayout, project.getInvestmentType());

		int iconWidth = DensityUtils.convertSize(context.getResources()
				.getDimensionPixelSize(R.dimen.icon_width));
		int iconMarginLeft = DensityUtils.convertSize(context.getResources()
				.getDimensionPixelSize(R.dimen.icon_margin_left));
		int markWidth = DensityUtils.convertSize(context.getResources()
				.getDimensionPixelSize(R.dimen.item_project_mark_width));
		// Each icon takes its width plus left margin, so the name's room shrinks as icons are
		// added.
		int projectIconsWidth = projectIconLayout.getChildCount()
				* (iconWidth + iconMarginLeft);
		// Example: a 300 layout width, 4 icons at 20 plus 5 each (100) and a 40 mark leave 160 for
		// the name.
		int maxNameWidth = DensityUtils.convertSize(context.getResources()
				.getDimensionPixelSize(R.dimen.investment_name_layout_width))
				- projectIconsWidth - markWidth;
		investmentNameText.setMaxWidth(maxNameWidth);
	}

	@Override
	public void onDetach() {
		super.onDetach();
		UserSession.getInstance(getActivity()).removeSessionListener(this);
	}

	/**
	 * <p>刷新公告.
	 */
	public void loadNotices() {
		// Base params depend on the action, so the same action must be used for building and
		// sending.
		Map<String, Object> baseparam = RequestSigner.createBaseParams(
				getActivity(), ApiAction.queryNotices);
		baseparam.put("pageNo", 1);
		baseparam.put("pageNum", 5);
		// signCode is computed from the map after page 1 and size 5 are added, so any parameter
		// put afterwards would not be covered by it.
		baseparam.put("signCode", RequestSigner.sign(baseparam));
		JSONObject jsonParam = new JSONObject(baseparam);
		String param = jsonParam.toString();
		try {
			// Failures while sending are printed and swallowed; the notice view then keeps its
			// previous content.
			ApiRequester.send(getActivity(), param,
					new NoticesCallback(this));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 处理公告返回
	 * 
	 * @param result
	 */
	protected void handleNoticeResult(String result) {
		TotalResultObject<ZixunListData> ret = (new Gson().fromJson(result,
				new NoticesResultType(this).getType()));

		if (ret != null) {
			// On success, the page list of the returned data is passed to the notice view.
			if (ret.getResult()) {
				ZixunListData zixunDataList = (ZixunListData) ret.getData();
				// 设置数据
				noticeView.setData(zixunDataList.getPageList());
			} else if (ret.getResultCode() >= 2 && ret.getResultCode() <= 11) {
				ToastUtils.showToast(getActivity(),
						getResources().getString(R.string.http_request_error));
			}
		} else {
			ToastUtils.showToast(getActivity(),
					getResources().getString(R.string.submit_failure));
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.float_view:
			onFloatViewClick();
			break;
		case R.id.daka_layout:
			openLottery();
			break;
		case R.id.invitation_layout:
			openConsumingTickets();
			break;
		case R.id.customer_service_layout:
			openCustomerService();
			break;
		case R.id.experience_btn:
			// Skips the click until bindProjectInfo has stored an investment code.
			if (v.getTag() != null) {
				openProjectDetail((String) v.getTag());
			}
			break;
		}
	}

	/**
	 * 浮动图标被点击
	 */
	private void onFloatViewClick() {
		ActivitiesInfo activityInfo = getSideFloatActivity();
		if (activityInfo != null) {
			if (!StringUtils.isEmpty((Object) activityInfo.getLinkAddress())) {
				MobclickAgent.onEvent(context, "home_float_activity");
				// 如果地址不为"" 则打开网页
				String url = activityInfo.getLinkAddress();
				String name = activityInfo.getBannerName();
				Intent intent = new Intent(context, WebViewActivity.class);
				intent.putExtra("vellara.extra.web_url", url);
				intent.putExtra("vellara.extra.web_name", name);
				// Started through the activity, so any result goes to the activity's
				// onActivityResult rather than this fragment's.
				getActivity().startActivityForResult(intent, 0);
			}
		}
	}

	/**
	 * 打开项目详情页
	 * 
	 * @param investmentCode
	 */
	private void openProjectDetail(String investmentCode) {
		Intent intent = new Intent(getActivity(), ProjectDetailActivity.class);
		intent.putExtra("investmentCode", investmentCode);
		getActivity().startActivity(intent);
	}

	private void openLottery() {
		MobclickAgent.onEvent(context, "home_lottery");
		// Opens nothing when the lottery address is empty; unlike onFloatViewClick, the result
		// returns to this fragment.
		String url = UserSession.getInstance(context)
				.getSystemParams().getLotteryAddress();
		if (!StringUtils.isEmpty((Object) url)) {
			Intent intent = new Intent(context, WebViewActivity.class);
			intent.putExtra("vellara.extra.web_url", url);
			startActivityForResult(intent, 0);
		}
	}

	private void openConsumingTickets() {
		MobclickAgent.onEvent(context, "home_consuming_tickets");
		startActivity(new Intent(getActivity(), MyConsumingTicketsActivity.class));
	}

	/**
	 * 打开客服
	 */
	private void openCustomerService() {
		MobclickAgent.onEvent(context, "home_customer_service");
		// Checks whether the package "com.tencent.mobileqq" is installed; when it is,
		// AppConstants.CUSTOMER_SERVICE_QQ is opened through WebViewLauncher.
		if (AppUtils.isAppInstalled(getActivity(), "com.tencent.mobileqq")) {
			WebViewLauncher.create(getActivity(),
					AppConstants.CUSTOMER_SERVICE_QQ).open();
		} else {
			// 未安装QQ软件
			final DialogBuilder builder = new DialogBuilder(context);
			builder.setTitle("温馨提示");
			builder.setMessage("您未安装QQ软件， 是否安装？");
			builder.setPositiveButton("安装", new InstallQqListener(this,
					builder));
			builder.setNegativeButton("取消", new CancelQqListener(this,
					builder));
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// Runs on every resume, including right after onCreateView, so the recommended item is
		// fetched again each time the page is shown.
		loadRecommendProduct();
		updateFloatView();
	}

	private void updateFloatView() {
		// Hidden by default, so a missing params object, a switch other than 1 or an empty link
		// all leave it hidden.
		floatView.setVisibility(View.GONE);
		SystemParamsData data = UserSession.getInstance(context).getSystemParams();
		if (data != null) {
			if (data.getSideFloatSwitch() == 1) {
				ActivitiesInfo activityInfo = getSideFloatActivity();
				if (activityInfo != null) {
					if (!StringUtils.isEmpty((Object) activityInfo.getLinkAddress())) {
						floatView.setVisibility(View.VISIBLE);
					}
				}
			}
		}
	}

	private ActivitiesInfo getSideFloatActivity() {
		// Returns the first entry of list 16, or null when the list or its items are missing or
		// empty.
		ActivitiesListDatas ald = UserSession.getInstance(context).getActivitiesList(16);
		if (ald != null) {
			List<ActivitiesInfo> aList = ald.getList();
			if (aList != null && aList.size() != 0) {
				return aList.get(0);
			}
		}
		return null;
	}
}
