/*
 * Runs the home screen, which shows a banner carousel, one recommended investment product card,
 * platform totals, a draggable floating activity button, an advertisement dialog and a
 * ticket-expiry prompt. The product card is filled over the network: requestRecommendProduct
 * fetches it and bindProductInfo writes it into the views. Banner and floating-button data are
 * read from lists cached in AppPreferences whenever onStateChanged receives type 2 or 3.
 * Pull-to-refresh, every resume and a regained network connection each issue the product request
 * again. The two listener registrations made in initView are removed in onDetach.
 */
package com.vellara.android.activities.home;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.vellara.android.AppPreferences;
import com.vellara.android.GuideManager;
import com.vellara.android.R;
import com.vellara.android.activities.home.message.ZixunListActivity;
import com.vellara.android.activities.user.friend.RecommendFriendActivity;
import com.vellara.android.activity.MyConsumingTicketsActivity;
import com.vellara.android.activity.ProjectDetailActivity;
import com.vellara.android.activity.WebViewActivity;
import com.vellara.android.bean.ActivitiesInfo;
import com.vellara.android.bean.ActivitiesListDatas;
import com.vellara.android.bean.InvestProjectList;
import com.vellara.android.bean.RecommendProduct;
import com.vellara.android.bean.SystemParamsData;
import com.vellara.android.receiver.NetworkReceiver;
import com.vellara.android.utils.base.ButterKnifeBaseFragment;
import com.vellara.android.utils.common.DateUtils;
import com.vellara.android.utils.dialog.DialogUtils;
import com.vellara.android.utils.format.AppUtils;
import com.vellara.android.utils.http.HttpSubscriber;
import com.vellara.android.utils.http.NetworkUtils;
import com.vellara.android.utils.http.RequestSigner;
import com.vellara.android.utils.http.ResponseTransformers;
import com.vellara.android.utils.http.RetrofitClient;
import com.vellara.android.utils.input.BankResUtils;
import com.vellara.android.utils.input.GuideOverlay;
import com.vellara.android.utils.input.ImageLoader;
import com.vellara.android.utils.model.DensityUtils;
import com.vellara.android.utils.model.MoneyFormatter;
import com.vellara.android.utils.model.ValidationHelper.AccountValidator;
import com.vellara.android.view.FloatView;
import com.vellara.android.view.refresh.SmallMoneyPullHead;
import com.vellara.android.utils.http.api.BaseUrlConfig;
import com.umeng.analytics.MobclickAgent;
import com.zhy.autolayout.AutoRelativeLayout;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class HomePageFragment extends ButterKnifeBaseFragment
    implements AppPreferences.StateListener, NetworkReceiver.NetworkStateListener {

  private static final String TAG = "HomePageFragment";
  /**
   * Passed to homeBanner on every onResume.
   */
  public static final int BANNER_DELAY_MS = 5000;
  /**
   * The fields from here to headView are filled in by the binder and set back to null when it
   * unbinds.
   */
  @BindView(R.id.float_view) FloatView floatView;
  @BindView(R.id.home_banner) ConvenientBanner<ActivitiesInfo> homeBanner;
  @BindView(R.id.home_announcement_iv) RelativeLayout homeAnnouncementIv;
  @BindView(R.id.home_safety_group) LinearLayout homeSafetyGroup;
  @BindView(R.id.home_experience_group) LinearLayout homeExperienceGroup;
  @BindView(R.id.home_friend_group) LinearLayout homeFriendGroup;
  @BindView(R.id.home_investment_project_notice_status_iv)
  ImageView homeInvestmentProjectNoticeStatusIv;
  @BindView(R.id.home_investment_project_name_tv) TextView homeInvestmentProjectNameTv;
  @BindView(R.id.home_investment_project_credit_rate_tv) TextView homeInvestmentProjectCreditRateTv;
  @BindView(R.id.home_investment_project_reward_rate_tv) TextView homeInvestmentProjectRewardRateTv;
  @BindView(R.id.home_investment_project_date_tv) TextView homeInvestmentProjectDateTv;
  @BindView(R.id.home_investment_project_money_tv) TextView homeInvestmentProjectMoneyTv;
  @BindView(R.id.home_investment_project_sum_tv) TextView homeInvestmentProjectSumTv;
  @BindView(R.id.home_invest_btn) Button homeInvestBtn;
  @BindView(R.id.app_total_safe_days_tv) TextView appTotalSafeDaysTv;
  @BindView(R.id.app_total_money_tv) TextView appTotalMoneyTv;
  @BindView(R.id.content_home_page) AutoRelativeLayout contentContainer;
  @BindView(R.id.prt_Frame_layout) PtrFrameLayout prtFrameLayout;
  @BindView(R.id.head_view) SmallMoneyPullHead headView;
  /**
   * The experience product code from the last successful product response. Until it arrives, the
   * experience tile shows a toast instead of opening the detail page.
   */
  private String experienceCode;
  /**
   * The capped list last handed to the banner. Banner click positions are used as indexes into it.
   */
  private List<ActivitiesInfo> bannerActivities;
  /**
   * Built on the first advertisement display and reused afterwards, so its content and listeners
   * are set up only once.
   */
  private AlertDialog advertDialog;
  /**
   * Created lazily and reused for every advertisement show.
   */
  private ScaleAnimation scaleAnimation;
  /**
   * Makes the pre-draw listener create the guide only on the first frame. The listener stays
   * registered and keeps returning true, so drawing is never blocked.
   */
  private boolean preDrawDone;
  private AlertDialog giftDialog;

  @Override public int getLayoutId() {
    return R.layout.fragment_home_layout;
  }

  @Override public void getArgumentsData(Bundle bundle) {

  }

  /**
   * Registers for network and preference callbacks before starting the banner and bulletin loads,
   * so results reported through those callbacks can reach this fragment.
   */
  @Override public void initView() {
    NetworkReceiver.addListener(this);
    AppPreferences.getInstance().registerListener(this);
    // Type 2 is the same activity type that loadBanner later reads back from AppPreferences.
    AppUtils.loadBannerByType(getActivity().getApplicationContext(), 2);
    AppUtils.loadHomeBulletin(getActivity().getApplicationContext());
    requestHomeData();
    // When no guide state exists yet, the guide overlay waits for the first layout and the popups
    // are skipped. Otherwise exactly one popup is chosen.
    if (GuideManager.getNewPersonGuide() == null) {
      waitForFirstLayout();
    } else {
      showPopups();
    }
    // The floating view starts 330dp below its laid-out position.
    floatView.setTranslationY(DensityUtils.dpToPx(330.0F));
    prtFrameLayout.addPtrUIHandler(headView);
    // A mostly horizontal drag does not start a pull-to-refresh.
    prtFrameLayout.disableWhenHorizontalMove(true);
  }

  /**
   * Shows the advertisement when the system switch is on, and otherwise tries the gift prompt.
   */
  private void showPopups() {
    if (isFloatNoticeEnabled()) {
      showAdvertDialog();
    } else {
      showGiftPrompt();
    }
  }

  private void waitForFirstLayout() {
    // Pre-draw runs after measure and layout, so the overlay is built only once the view tree has
    // real positions.
    homeExperienceGroup.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
      @Override public boolean onPreDraw() {
        if (!preDrawDone) {
          preDrawDone = true;
          // 代表引导功能的类
          new GuideOverlay(context, 1);
        }
        return true;
      }
    });
  }

  /**
   * Shows the cached advertisement image in a transparent dialog that grows from its centre. Only
   * the first call builds the content, so the image's click target is the link cached at that
   * first call.
   */
  protected void showAdvertDialog() {
    ActivitiesInfo advertisement = AppPreferences.getInstance().getAdvertisement();
    // Nothing is shown unless the advertisement has both an image path and a link.
    if (advertisement == null || MoneyFormatter.isEmpty(advertisement.getFilePath()) || MoneyFormatter.isEmpty(
        advertisement.getLinkAddress())) {
      return;
    }
    final String bannerUrl = advertisement.getFilePath();
    final String url = advertisement.getLinkAddress();
    final String title = advertisement.getBannerName();
    View containView;
    if (advertDialog == null) {
      advertDialog = new AlertDialog.Builder(context).create();
      // The dialog is shown before its window content is set. That way the custom layout is not
      // replaced when the dialog builds its own layout on first show.
      advertDialog.show();
      advertDialog.setCanceledOnTouchOutside(true);
      Window window = advertDialog.getWindow();
      if (window == null) {
        return;
      }
      window.setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(context, R.color.full_transparent)));
      window.setContentView(R.layout.view_dialog_advertisement);
      containView = window.findViewById(R.id.main_layout);
      ImageView imageView = (ImageView) window.findViewById(R.id.image_view);
      View closeLayout = window.findViewById(R.id.close_layout);
      ImageLoader.load(context, bannerUrl, imageView);
      closeLayout.setOnClickListener(new View.OnClickListener() {
        @Override public void onClick(View view) {
          advertDialog.dismiss();
        }
      });
      imageView.setOnClickListener(new View.OnClickListener() {
        @Override public void onClick(View v) {
          openWebPage(url, title);
          advertDialog.dismiss();
        }
      });
    } else {
      advertDialog.show();
      Window window = advertDialog.getWindow();
      if (window == null) {
        return;
      }
      containView = window.findViewById(R.id.main_layout);
    }
    if (scaleAnimation == null) {
      // Scales from 0 to full size on both axes, pivoting on the view's own centre (0.5 relative
      // to itself), over 200 ms.
      scaleAnimation = new ScaleAnimation(0, 1, 0, 1, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
      scaleAnimation.setDuration(200);
    }
    containView.startAnimation(scaleAnimation);
  }

  /**
   * A missing parameter set counts as switched off, and only the value 1 turns the notice on.
   */
  private boolean isFloatNoticeEnabled() {
    SystemParamsData params = AppPreferences.getInstance().getSystemParams();
    if (params == null) {
      return false;
    }
    return params.getRightupFloatNoticeSwitch() == 1;
  }

  protected void openWebPage(String url, String title) {
    Intent intent = new Intent(context, WebViewActivity.class);
    intent.putExtra("vellara.extra.web_url", url);
    intent.putExtra("vellara.extra.web_name", title);
    // This entry passes 15 under the "WebViewActivity" extra. A banner click passes its position
    // there instead, and the floating button passes 17.
    intent.putExtra("WebViewActivity", 15);
    startActivity(intent);
  }

  /**
   * Reads the type-2 activities from the cache and hands at most six to the carousel. For example,
   * nine cached entries give the first six (indexes 0 to 5), and four cached entries give all
   * four.
   */
  public void loadBanner() {
    ActivitiesListDatas banners = AppPreferences.getInstance().getActivities(2);
    if (banners == null) {
      return;
    }
    List<ActivitiesInfo> data = new ArrayList<>();
    // the banner shows at most six pages
    if (banners.getList().size() > 6) {
      for (int i = 0; i < 6; i++) {
        data.add(banners.getList().get(i));
      }
    } else {
      data.addAll(banners.getList());
    }
    bannerActivities = data;
    // Each call to the creator returns a new BannerImageHolder, because each holder keeps its own
    // ImageView.
    homeBanner.a(new com.bigkoo.convenientbanner.a.a_2() {
      @Override public Object a() {
        return createHolder();
      }

      public BannerImageHolder createHolder() {
        return new BannerImageHolder();
      }
    }, data)
        .a(new int[] {R.drawable.bg_page_indicator_normal, R.drawable.bg_page_indicator_focused})
        .a(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL);
  }

  @Override protected void initData() {
    homeBanner.a(new com.bigkoo.convenientbanner.listener.a_2() {
      // A banner with a notice id opens that notice, and one without a notice id opens its link.
      // An item with neither returns right after the home_banner event, so no navigation happens
      // and no link event is recorded.
      @Override public void a(int position) {
        ActivitiesInfo info = bannerActivities.get(position);
        Intent intent = new Intent(context, WebViewActivity.class);
        MobclickAgent.onEvent(context, "home_banner");
        if (MoneyFormatter.isEmpty(info.getNoticeId())) {
          if (MoneyFormatter.isEmpty(info.getLinkAddress())) {
            return;
          }
          intent.putExtra("vellara.extra.web_url", info.getLinkAddress());
          intent.putExtra("vellara.extra.web_name", info.getBannerName());
        } else {
          intent.putExtra("vellara.extra.flag", 4);
          intent.putExtra("vellara.extra.notice_id", info.getNoticeId());
          intent.putExtra("vellara.extra.notice_type", Integer.valueOf(info.getNoticeType()));
          intent.putExtra("vellara.extra.web_name", info.getBannerName());
        }
        intent.putExtra("WebViewActivity", position);
        // The activity starts this screen, so the result is delivered to the activity rather than
        // to this fragment.
        getActivity().startActivityForResult(intent, 0);
        MobclickAgent.onEvent(context, info.getLinkAddress());
      }
    });
    prtFrameLayout.setPtrHandler(new PtrHandler() {
      @Override public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        // no pull-to-refresh while the float view is being dragged
        return !floatView.isMove();
      }

      @Override public void onRefreshBegin(PtrFrameLayout frame) {
        // The reload starts 500 ms after the pull begins. The refresh header is reset by
        // refreshComplete, which runs in bindProductInfo on success or in the error handler.
        frame.postDelayed(new Runnable() {
          @Override public void run() {
            requestRecommendProduct();
            AppUtils.loadHomeData(context);
            AppUtils.loadBannerByType(getActivity().getApplicationContext(), 2);
          }
        }, 500L);
      }
    });
  }

  /**
   * Replays the cached states. Only 2 (banner) and 3 (floating view) have handlers in
   * onStateChanged, so 1 and 5 fall through to the default case.
   */
  private void requestHomeData() {
    onStateChanged(1);
    onStateChanged(2);
    onStateChanged(3);
    onStateChanged(5);
  }

  /**
   * Called both by AppPreferences and directly by requestHomeData. Any type other than 2 or 3 is
   * ignored.
   */
  @Override public void onStateChanged(int infoType) {
    switch (infoType) {
      case 2:
        loadBanner();
        break;
      case 3:
        showFloatView();
        break;
      default:
        break;
    }
  }

  /**
   * Sends the request under the key queryRecommendProduct through loadWithCacheDefault. A success
   * goes to bindProductInfo, and a failure still ends the pull-to-refresh.
   */
  private void requestRecommendProduct() {
    RetrofitClient.loadWithCacheDefault("queryRecommendProduct",
        RetrofitClient.getApiService().postRequest(RequestSigner.createRequest("queryRecommendProduct")))
        .compose(ResponseTransformers.<RecommendProduct>apiModelTransformer())
        .subscribe(new HttpSubscriber<RecommendProduct>(context) {
          @Override protected void onSuccess(RecommendProduct result) {
            bindProductInfo(result);
          }

          @Override public void onError(Throwable t) {
            // The base subscriber's own error handling runs first, and then the refresh header is
            // reset.
            super.onError(t);
            prtFrameLayout.refreshComplete();
          }
        });
  }

  /**
   * Fills the product card and the platform totals. The experience code is kept both in this
   * fragment and in AppPreferences.
   */
  @SuppressLint("SetTextI18n") private void bindProductInfo(RecommendProduct product) {
    InvestProjectList investment = product.getProductDetail();
    experienceCode = product.getExperienceInvestmentCode();
    AppPreferences.getInstance().setExperienceInvestmentCode(experienceCode);
    homeInvestmentProjectNameTv.setText(investment.getInvestmentName());
    homeInvestmentProjectCreditRateTv.setText(MoneyFormatter.formatRate(investment.getCreditRate()));
    // Credit type 5 shows the period in days, and every other type shows it in months.
    if (investment.getCreditType() == 5) {
      homeInvestmentProjectDateTv.setText(investment.getCreditPeriod() + "天");
    } else {
      homeInvestmentProjectDateTv.setText(investment.getCreditPeriod() + "个月");
    }
    DialogUtils.RewardTextFormatter.setRewardText(investment.getRewardRuleList(), homeInvestmentProjectRewardRateTv);
    // The status image changes only while progress is below 100. At 100 or more, the earlier image
    // stays in place.
    if (investment.getProgressPercent() < 100.0) {
      int noticeStatusRes = BankResUtils.getNoticeStatusRes(investment, true);
      homeInvestmentProjectNoticeStatusIv.setImageResource(noticeStatusRes);
    }
    appTotalMoneyTv.setText(MoneyFormatter.formatTotal(product.getTotalInvestAmout()) + "元");
    appTotalSafeDaysTv.setText(product.getSafeDays() + "天");
    homeInvestmentProjectSumTv.setText(investment.getInvestNum() + "人");
    homeInvestmentProjectMoneyTv.setText(MoneyFormatter.formatAmount(investment.getCollectBalance()) + "元");
    homeInvestBtn.setText("立即投资");
    homeInvestBtn.setTag(investment.getInvestmentCode());
    // When offline, the two totals set just above are replaced with a prompt string.
    if (!NetworkUtils.isNetworkConnected()) {
      appTotalSafeDaysTv.setText(context.getString(R.string.normal_text_prompt));
      appTotalMoneyTv.setText(context.getString(R.string.normal_text_prompt));
    }
    prtFrameLayout.refreshComplete();
    // After each successful product load, the cached banner and floating-view updates are applied
    // again.
    requestHomeData();
  }

  /**
   * Undoes both registrations made in initView, so NetworkReceiver and AppPreferences stop calling
   * a detached fragment.
   */
  @Override public void onDetach() {
    super.onDetach();
    NetworkReceiver.removeListener(this);
    AppPreferences.getInstance().unregisterListener(this);
  }

  /**
   * Opens only the first floating activity, and only when its link is non-empty.
   */
  private void openFloatActivity() {
    List<ActivitiesInfo> floatActivities = getFloatActivities();
    if (floatActivities == null || floatActivities.size() == 0 || floatActivities.get(0) == null) {
      return;
    }
    if(MoneyFormatter.isEmpty(floatActivities.get(0).getLinkAddress())){
      return;
    }
    String url = floatActivities.get(0).getLinkAddress();
    String title = floatActivities.get(0).getBannerName();
    Intent intent = new Intent(context, WebViewActivity.class);
    intent.putExtra("vellara.extra.web_url", url);
    intent.putExtra("vellara.extra.web_name", title);
    intent.putExtra("launchMode", "leap.task");
    intent.putExtra("WebViewActivity", 17);
    getActivity().startActivityForResult(intent, 0);
    MobclickAgent.onEvent(context, "home_float_activity");
  }

  private void openProjectDetail(String productCode) {
    Intent intent = new Intent(getActivity(), ProjectDetailActivity.class);
    intent.putExtra("investmentCode", productCode);
    getActivity().startActivity(intent);
  }

  /**
   * Each resume fetches the product again, so coming back to the page refreshes the card.
   */
  @Override public void onResume() {
    super.onResume();
    MobclickAgent.onPageStart(TAG);
    requestRecommendProduct();
    homeBanner.a(BANNER_DELAY_MS);
  }

  @Override public void onPause() {
    super.onPause();
    MobclickAgent.onPageEnd(TAG);
  }

  @Override public void onStop() {
    super.onStop();
    homeBanner.c();
  }

  /**
   * First hides the floating view. It becomes visible again only when the side-float switch is 1
   * and the first floating activity has a link. Images are chosen by photo position 1 to 3: a
   * position with no entry keeps an empty path, and a later entry with the same position replaces
   * an earlier one.
   */
  private void showFloatView() {
    if (!hasFloatActivities()) {
      return;
    }
    floatView.setVisibility(View.GONE);
    SystemParamsData params = AppPreferences.getInstance().getSystemParams();
    if (params == null) {
      return;
    }
    if (params.getSideFloatSwitch() != 1) {
      return;
    }
    List<ActivitiesInfo> floatActivities = getFloatActivities();
    if (floatActivities == null || floatActivities.size() == 0 || floatActivities.get(0) == null) {
      return;
    }
    if(MoneyFormatter.isEmpty(floatActivities.get(0).getLinkAddress())){
      return;
    }
    floatView.setVisibility(View.VISIBLE);
    String firstPicPath = "";
    String secondPicPath = "";
    String thirdPicPath = "";
    for (ActivitiesInfo floatActivity : floatActivities) {
      switch (floatActivity.getPhotoPosition()) {
        case 1:
          firstPicPath = floatActivity.getFilePath();
          break;
        case 2:
          secondPicPath = floatActivity.getFilePath();
          break;
        case 3:
          thirdPicPath = floatActivity.getFilePath();
          break;
        default:
          break;
      }
    }
    floatView.setImagePath(firstPicPath, secondPicPath, thirdPicPath);
  }

  /**
   * Floating activities are cached under type 16. A null return covers both a missing list and an
   * empty one.
   */
  private List<ActivitiesInfo> getFloatActivities() {
    ActivitiesListDatas floatPics = AppPreferences.getInstance().getActivities(16);
    if (floatPics == null || floatPics.getList() == null || floatPics.getList().size() == 0) {
      return null;
    }
    return floatPics.getList();
  }

  /**
   * getFloatActivities never returns an empty list, so this reduces to a non-null check.
   */
  public boolean hasFloatActivities() {
    List<ActivitiesInfo> floatActivities = getFloatActivities();
    return floatActivities != null && !(floatActivities.size() == 0);
  }

  /**
   * Reloads the system parameters each time the fragment becomes visible again through show/hide.
   */
  @Override public void onHiddenChanged(boolean hidden) {
    super.onHiddenChanged(hidden);
    if (!hidden) {
      AppUtils.loadSystemParams(context);
    }
  }

  /**
   * Only a regained connection triggers the reloads; losing the connection does nothing here.
   */
  @Override public void onNetworkChanged(boolean isNetworkConnected) {
    if (isNetworkConnected) {
      AppUtils.loadSystemParams(context);
      AppUtils.loadHomeData(context);
      requestRecommendProduct();
    }
  }

  /**
   * Receives every click forwarded by the binder. The annotation lists the same six ids that the
   * binder attaches listeners to.
   */
  @OnClick({R.id.float_view, R.id.home_announcement_iv, R.id.home_safety_group, R.id.home_experience_group,
      R.id.home_friend_group, R.id.home_invest_btn})
  public void onClick(View view) {
    switch (view.getId()) {
      case R.id.home_announcement_iv:
        navigateTo(ZixunListActivity.class);
        MobclickAgent.onEvent(context, "home_info_button");
        break;
      case R.id.home_safety_group:
        Intent safeIntent = new Intent(context, WebViewActivity.class);
        // The safety page URL is the configured head URL followed by report/getInsurance.
        safeIntent.putExtra("vellara.extra.web_url", BaseUrlConfig.getInstance().getHeadUrl() + "report/getInsurance");
        safeIntent.putExtra("vellara.extra.web_name", "安全保障");
        startActivity(safeIntent);
        MobclickAgent.onEvent(context, "home_insurance_button");
        break;
      case R.id.home_experience_group:
        if (!TextUtils.isEmpty(experienceCode)) {
          Intent intent = new Intent(getActivity(), ProjectDetailActivity.class);
          intent.putExtra("investmentCode", experienceCode);
          startActivity(intent);
        } else {
          showToast("暂无募集中体验标");
        }
        MobclickAgent.onEvent(context, "home_experience_button");
        break;
      case R.id.home_friend_group:
        // Navigation requires checkLoginAndNavigate to return true, but the analytics event is
        // recorded either way.
        if (AccountValidator.checkLoginAndNavigate(context)) {
          navigateTo(RecommendFriendActivity.class);
        }
        MobclickAgent.onEvent(context, "home_recommend_reward_button");
        break;
      case R.id.home_invest_btn:
        // The tag holds the investment code set in bindProductInfo. Before the first successful
        // load it is still null.
        openProjectDetail((String) homeInvestBtn.getTag());
        MobclickAgent.onEvent(context, "home_invest_button");
        break;
      case R.id.float_view:
        if (AccountValidator.checkLoginAndNavigate(context)) {
          openFloatActivity();
        }
        MobclickAgent.onEvent(context, "float_button");
        break;
      default:
        break;
    }
  }

  /**
   * Renders one banner page. The first method creates a stretched ImageView, and the second loads
   * the item's image into it, with a placeholder drawable.
   */
  public class BannerImageHolder implements com.bigkoo.convenientbanner.a.b_2<ActivitiesInfo> {
    private ImageView imageView;

    @Override public View a(Context context) {

      // The view is kept in a field so the later call with data can load into it.
      imageView = new ImageView(context);
      imageView.setScaleType(ImageView.ScaleType.FIT_XY);
      return imageView;
    }

    @Override public void a(Context context, int position, ActivitiesInfo data) {
      ImageLoader.load(HomePageFragment.this.context, data.getFilePath(), imageView, R.drawable.invest_proje_picture_bg);
      // Attaches the shown item to its view as the tag.
      imageView.setTag(data);
    }
  }

  /**
   * Shows the dialog only when the user is logged in, the cached asset reports
   * getTicketsCouldPastDueNum above zero, the first three guide items are done, and the dialog has
   * not appeared today. It returns false only when the user is not logged in or no asset is
   * cached.
   */
  public boolean showGiftPrompt() {
    if (!AccountValidator.isLoggedIn() || AppPreferences.getCachedAsset() == null) {
      return false;
    }
    if (AppPreferences.getCachedAsset().getTicketsCouldPastDueNum() > 0) {
      // shown only after the new-user guide is finished, at most once per day
      if (GuideManager.getNewPersonGuide() == null || !(GuideManager.getNewPersonGuide().getGuideItem(0) && GuideManager.getNewPersonGuide()
          .getGuideItem(1) && GuideManager.getNewPersonGuide().getGuideItem(2))) {
        return true;
      }
      if (DateUtils.isSameDay(GuideManager.getHomeGiftShowDate(), new Date(System.currentTimeMillis()))) {
        return true;
      }
      giftDialog = new AlertDialog.Builder(context).create();
      View root = LayoutInflater.from(context).inflate(R.layout.dialog_gift_prompt, null);
      TextView titleTv = (TextView) root.findViewById(R.id.gift_prompt_tv);
      // The ticket count is formatted into an HTML string resource and rendered with
      // Html.fromHtml.
      titleTv.setText(Html.fromHtml(getString(R.string.gift_overdue_prompt,
          String.valueOf(AppPreferences.getCachedAsset().getTicketsCouldPastDueNum()))));
      ImageView dismissIv = (ImageView) root.findViewById(R.id.close_dialog_iv);
      Button toGift = (Button) root.findViewById(R.id.gift_to_view_btn);
      dismissIv.setOnClickListener(new View.OnClickListener() {
        @Override public void onClick(View view) {
          giftDialog.dismiss();
          MobclickAgent.onEvent(context, "can`t_dialog_gift_button");
        }
      });
      toGift.setOnClickListener(new View.OnClickListener() {
        @Override public void onClick(View view) {
          giftDialog.dismiss();
          navigateTo(MyConsumingTicketsActivity.class);
          MobclickAgent.onEvent(context, "use_dialog_gift_button");
        }
      });
      giftDialog.setView(root);
      giftDialog.show();

      // The window background is set after show, once the window exists.
      Window window = giftDialog.getWindow();
      if (window != null) {
        window.setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(context, R.color.transparent)));
      }
      // Saving the current time here is what the same-day check above compares against on later
      // calls.
      GuideManager.setHomeGiftShowDate(System.currentTimeMillis());
      return true;
    }
    return true;
  }
}
