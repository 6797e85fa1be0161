/*
 * Shows a web page inside the app and signs the user in to the site by fetching an authorization
 * token, then loading an authorize URL that redirects to the requested page. The launch intent
 * chooses what loads: a notice's HTML fetched from the API, a transfer protocol page built from
 * intent extras, or a plain URL that onResume loads. Links the page follows pass through
 * shouldOverrideUrlLoading. It either opens a native screen, finishes with a menu code for the
 * caller, starts a campaign share, or loads the link itself. Share results are reported to the
 * server after a short delay through a Handler.
 */
package com.vellara.android.activity;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.vellara.android.AppPreferences;
import com.vellara.android.R;
import com.vellara.android.activities.account.AccountActivity;
import com.vellara.android.activities.user.friend.RecommendFriendActivity;
import com.vellara.android.bean.ActivitiesInfo;
import com.vellara.android.bean.ApiModel;
import com.vellara.android.bean.EventMessage;
import com.vellara.android.bean.ShareData;
import com.vellara.android.bean.TokenData;
import com.vellara.android.bean.ZixunListData;
import com.vellara.android.utils.base.ButterKnifeBaseActivity;
import com.vellara.android.utils.share.ShareHelper;
import com.vellara.android.utils.format.AppUtils;
import com.vellara.android.utils.input.ViewUtils;
import com.vellara.android.utils.http.ApiCalls;
import com.vellara.android.utils.http.ApiRequest;
import com.vellara.android.utils.http.HttpSubscriber;
import com.vellara.android.utils.http.NetworkUtils;
import com.vellara.android.view.state.StateLayout;
import com.vellara.android.utils.http.api.BaseUrlConfig;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URLEncoder;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@NBSInstrumented
public class WebViewActivity extends ButterKnifeBaseActivity implements DialogInterface.OnCancelListener {
    /**
     * Path fragments matched by the isXxxUrl checks below; a check only needs its fragment to
     * appear somewhere after the first character of the URL.
     */
    private static final String REAUTHORIZE_PATH = "/appToJumeReAuthorize";
    private static final String FRIEND_SHARE_PATH = "/JumpAppToFriendShare";
    private static final String EXPERIENCE_LIST_PATH = "/JumpAppToExperienceProjectList";
    private static final String EXPERIENCE_DETAIL_PATH = "/JumpAppToExperienceProjectDetail";

    /**
     * 传递ActivitiesInfo 索引的 key
     */
    public static final String ACTIVITY_INDEX_KEY = "WebViewActivity";

    /**
     * 资讯详情标识
     */
    public static final int FLAG_NOTICE = 4;

    /**
     * Bundle keys of the delayed share-result Message, built in shareCampaign and read back in
     * shareResultHandler.
     */
    public static final String CAMPAIGN_ID_KEY = "key_campaign_id";
    public static final String SHARE_CHANNEL_KEY = "key_share_channel";
    public static final String SHARE_RESULT_KEY = "share_result";


    //正在分享的活动id，分享成功后清空
    public static String pendingCampaignId;

    /**
     * 标识当前要加载的是债权转让协议
     */
    public static final int FLAG_TRANSFER_PROTOCOL = 6;

    /**
     * Request code shared by every screen this activity starts for a result, so onActivityResult
     * handles them all alike.
     */
    private static final int REQUEST_CODE_LOGIN = 584;

    /**
     * Built per instance from the configured base URL; loadAuthorizePage appends the token and
     * redirect parameters after the trailing '?'.
     */
    private final String AUTHORIZE_URL = BaseUrlConfig.getInstance().getUrl() + "/authorize?";
    private static final String LOGIN_PAGE_PATH = "/home/toLoginPage";
    private static final String WAP_INDEX_PATH = "/wapnew/wapIndex.jsp";
    private static final String JUMP_NEED_LOGIN_PATH = "/appJumpWapNeedLogin";
    private static final String ROTARY_TABLE_PATH = "/largeRotaryTableCommonController/getLargeRotaryTableCommon";
    private static final String INVESTMENT_DETAIL_PATH = "/wapInvestment/wapNewInvestmentDetail/";
    private static final String PROJECT_LIST_PATH = "/wapInvestment/wapProjectList";
    private static final String CONSUMING_TICKETS_PATH = "/jumpApp/myConsumingTickets";
    private static final String RED_PACKAGES_PATH = "jumpApp/myRedPackages";
    private static final String MY_PROMOTION_PATH = "/wapUser/toMyPromotion";
    private static final String APP_SHARE_PATH = "/jumpApp/appSharePage";

    private WebView webView;
    private ProgressBar progressBar;
    /**
     * Set when a network check finds the device offline, so that the next successful check reloads
     * the page once.
     */
    private boolean needsReload;

    /**
     * Launch mode read from the intent. 0 loads a plain URL and leaves loading to onResume.
     * FLAG_NOTICE or FLAG_TRANSFER_PROTOCOL loads specific content once in initView.
     */
    private int currentFlag;
    
    
    @BindView(R.id.left_close_layout)
    TextView leftCloseLayout;
    @BindView(R.id.left_layout)
    LinearLayout leftLayout;
    @BindView(R.id.state_layout)
    StateLayout stateLayout;

    @Override
    public int checkGesturePassword() {
        return R.layout.show_webview;
    }

    /**
     * url is the page currently shown and the redirect target of authorization; token is the last
     * authorization token fetched and stays empty until a request succeeds.
     */
    String url;
    String token;

    @Override
    public void getIntentData(Bundle bundle) {
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void initView(Bundle savedInstanceState) {
        // Registered here and unregistered in onDestroy, so that onMessageEvent can close this
        // screen while it exists.
        EventBus.getDefault().register(this);
        TextView title = initToolbar();
        webView = (WebView) findViewById(R.id.web_view);
        progressBar = (ProgressBar) findViewById(R.id.progress_bar);
        WebSettings webSettings = this.webView.getSettings();
        // 支持js
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDefaultTextEncodingName("UTF-8");
        webSettings.setAllowFileAccess(true);//允许页面支持文件访问
        webSettings.setPluginState(WebSettings.PluginState.ON);
        webSettings.setSupportZoom(true);//设置支持缩放
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);//设置不使用缓存
        webSettings.setTextSize(WebSettings.TextSize.NORMAL);//设置网页显示字体大小
        // History, form data, cache and cookies are wiped so each opening starts with no earlier
        // web session; sign-in is then re-established through token authorization.
        webView.clearHistory();
        webView.clearFormData();
        webView.clearCache(true);
        clearCookies();
        Intent intent = getIntent();
        currentFlag = intent.getIntExtra("vellara.extra.flag", 0);
        // A non-zero flag other than FLAG_NOTICE or FLAG_TRANSFER_PROTOCOL matches no case, so
        // nothing loads here, and onResume also skips loading for any non-zero flag.
        if (currentFlag != 0) {
            switch (currentFlag) {
                case FLAG_NOTICE:
                    String notice_id = intent.getStringExtra("vellara.extra.notice_id");
                    int notice_type = intent.getIntExtra("vellara.extra.notice_type", 0);
                    title.setText("资讯详情");
                    loadNoticeDetail(notice_id, notice_type);
                    break;
                case FLAG_TRANSFER_PROTOCOL://债权转让协议
                    handleTransferProtocol(intent);
                    break;
            }
        } else {
            // For flag 0 only the URL and title are stored; the first load happens in onResume.
            url = intent.getStringExtra("vellara.extra.web_url");
            title.setText(intent.getStringExtra("vellara.extra.web_name"));
        }
    }

    @Override
    protected void initData() {
        // shouldOverrideUrlLoading tests the URL against the path fragments in a fixed order and
        // acts on the first match only. It returns true in every branch, so the WebView never
        // navigates by itself and even ordinary links go through loadCurrentUrl.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (isReauthorizeUrl(url)) {//跳转带登录授权的页面
                    loadInitialPage();
                } else if (isLoginUrl(url) && !AppUtils.isLoggedIn()) {//跳转到登录界面
                    goToLogin();
                } else if (isProjectListUrl(url)) {//跳转到理财列表界面
                    finishToMenuItem2();
                } else if (isInvestmentDetailUrl(url)) {//跳转到理财计划详情界面
                    openProjectDetail(url);
                } else if (isConsumingTicketsUrl(url)) {//跳转到我的消费券列表界面
                    openConsumingTickets();
                } else if (isRedPackagesUrl(url)) {//跳转到我的红包列表界面
                    openRedPackages();
                } else if (isMyPromotionUrl(url)) {//跳转到推荐好友界面
                    openRecommendFriend();
                } else if (isAppSharePageUrl(url)) {//跳转到分享界面
                    handleAppShare(url);
                } else if (isFriendShareUrl(url)) {//跳转到推荐好友界面
                    startRecommendFriend();
                } else if (isExperienceDetailUrl(url)) {//跳转到新手体验项目详情
                    finishToMenuItem6();
                } else if (isExperienceListUrl(url)) {//跳转到理财项目列表界面
                    finishToMenuItem5();
                } else {
                    // Storing the link in url lets reloads, retries after network errors and the
                    // authorize redirect all return to this page.
                    WebViewActivity.this.url = url;
                    loadCurrentUrl();//重新加载当前网页
                }
                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                progressBar.setVisibility(View.VISIBLE);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Calls the loaded page's hiddenHeadAndFoot script function after each load, then
                // hides the progress bar shown in onPageStarted.
                view.loadUrl("javascript:hiddenHeadAndFoot()");
                progressBar.setVisibility(View.GONE);
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onShowCustomView(View view, CustomViewCallback callback) {
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                progressBar.setProgress(newProgress);
            }
        });
        // Tapping the error view shows progress and rechecks the network. If the device is still
        // offline the error view comes back; otherwise a pending reload runs.
        stateLayout.setErrorAction(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                stateLayout.showProgressView();
                checkNetworkAndReload();
            }
        });
    }

    private TextView initToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        TextView title = (TextView) findViewById(R.id.toolbar_title);
        // Index of the ActivitiesInfo that supplies share data, or -1 when the caller gave none. A
        // value below 7 picks that entry from activity list 2, 15 picks the advertisement, and any
        // other value picks the first entry of list 16. For example, 3 gives
        // getActivities(2).getList().get(3) and 9 gives getActivities(16).getList().get(0).
        int activitiesIndex = getIntent().getIntExtra(ACTIVITY_INDEX_KEY, -1);
        ActivitiesInfo activitiesInfo = null;
        if (activitiesIndex != -1) {
            if (activitiesIndex < 7) {//轮播项
                activitiesInfo = AppPreferences.getInstance().getActivities(2).getList().get(activitiesIndex);
            } else if (activitiesIndex == 15) {//广告
                activitiesInfo = AppPreferences.getInstance().getAdvertisement();
            } else {// 活动项
                activitiesInfo = AppPreferences.getInstance().getActivities(16).getList().get(0);
            }
        }
        View menuView = findViewById(R.id.toolbar_icon);
        // Without share data the share icon is hidden, so the click handler below only runs with a
        // non-null shareInfo.
        if (activitiesInfo == null) {
            menuView.setVisibility(View.GONE);
        } else {
            final ActivitiesInfo shareInfo = activitiesInfo;
            menuView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (!NetworkUtils.isNetworkAvailable()) {
                        showToast("网络连接失败，请检查网络设置");
                        return;
                    }
                    MobclickAgent.onEvent(getContext(), "web_share_button");
                    // Campaign shares need a signed-in user. If the info already carries a share
                    // address it is shared directly; otherwise the address is fetched first. A
                    // signed-out user is sent to login instead. Shares without a campaign id use
                    // the current url and work whether signed in or not.
                    if (AppUtils.isLoggedIn()) {
                        if (!TextUtils.isEmpty(shareInfo.getCampaignId())) {
                            if (!TextUtils.isEmpty(shareInfo.getShareAddress())) {
                                shareCampaign(shareInfo.getCampaignId(), new ShareData(
                                        shareInfo.getShareAddress(), getShareTitleOrDefault(shareInfo), shareInfo.getShareContent(),
                                        shareInfo.getSharePic()));
                            } else {
                                fetchShareDataAndShare(shareInfo.getCampaignId());
                            }
                        } else {
                            new ShareHelper(WebViewActivity.this, new ShareData(
                                    url, getShareTitleOrDefault(shareInfo), shareInfo.getShareContent(), shareInfo.getSharePic())).share();
                        }
                    } else {
                        if (!TextUtils.isEmpty(shareInfo.getCampaignId())) {
                            goToLogin();
                        } else {
                            new ShareHelper(WebViewActivity.this, new ShareData(
                                    url, getShareTitleOrDefault(shareInfo), shareInfo.getShareContent(), shareInfo.getSharePic())).share();
                        }
                    }
                }
            });
        }
        return title;
    }

    /**
     * Picks the share title, falling back to the banner name and then to the app name string;
     * empty strings count as missing.
     */
    private String getShareTitleOrDefault(ActivitiesInfo shareInfo) {
        if (shareInfo != null) {
            if (!TextUtils.isEmpty(shareInfo.getShareTitle())) {
                return shareInfo.getShareTitle();
            } else if (!TextUtils.isEmpty(shareInfo.getBannerName())) {
                return shareInfo.getBannerName();
            }
        }
        return getString(R.string.app_name);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Only plain-URL mode loads here. Until a token exists, each resume runs loadInitialPage
        // again; once a token is held, only a reload left pending by an earlier offline check
        // runs.
        if (currentFlag == 0) {
            if (TextUtils.isEmpty(token)) {
                loadInitialPage();
            }
            checkNetworkAndReload();
        }
    }

    /**
     * Offline, it shows the error view and marks a reload pending. Online, it runs that pending
     * reload once and clears the mark, and it does nothing if none is pending.
     */
    private void checkNetworkAndReload() {
        if (!NetworkUtils.isNetworkAvailable()) {
            stateLayout.showErrorView();
            needsReload = true;
        } else if (needsReload) {
            needsReload = false;
            loadCurrentUrl();
        }
    }

    /**
     * Chooses how to open url. Signed-in users get a fresh token and the authorize page that
     * redirects to url. Signed-out users on a login-only page are sent to login. Anything else
     * loads url directly.
     */
    private void loadInitialPage() {
        if (AppUtils.isLoggedIn()) {
            requestTokenThenAuthorize();
        } else if (isLoginUrl(url)) {
            goToLogin();
        } else {
            loadCurrentUrl();
        }
    }

    private void goToLogin() {
        Intent intent = new Intent(this, AccountActivity.class);
        startActivityForResult(intent, REQUEST_CODE_LOGIN);
    }

    /**
     * Returns result code 8193 with main_menu_code 5 and closes, for the caller to act on;
     * finishToMenuItem2 and finishToMenuItem6 differ only in the code they send.
     */
    private void finishToMenuItem5() {
        Intent intent = new Intent();
        intent.putExtra("vellara.extra.main_menu_code", 5);
        setResult(8193, intent);
        finish();
    }

    private void finishToMenuItem6() {
        Intent intent = new Intent();
        intent.putExtra("vellara.extra.main_menu_code", 6);
        setResult(8193, intent);
        finish();
    }

    private void startRecommendFriend() {
        Intent intent = new Intent(this, RecommendFriendActivity.class);
        startActivityForResult(intent, REQUEST_CODE_LOGIN);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful results that carry data under the shared request code are handled here.
        // is_finish steps the page back, or closes the screen when there is no history, and
        // returns before the share SDK sees the result. list_position -2 reloads the current url.
        if (resultCode == RESULT_OK && requestCode == REQUEST_CODE_LOGIN && null != data) {
            if (data.getBooleanExtra("vellara.extra.is_finish", false)) {
                if (webView.canGoBack()) {
                    webView.goBack();
                } else {
                    finish();
                }
                return;
            } else if (data.getIntExtra("vellara.extra.list_position", -1) == -2) {
                loadCurrentUrl();
            }
        }
        // Results not consumed above are forwarded to the share SDK so that its share callbacks
        // are delivered.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * indexOf > 0 means a fragment at position 0 does not match, and a null or empty url never
     * matches; the other isXxxUrl checks follow the same rule.
     */
    protected boolean isReauthorizeUrl(String url) {
        return !TextUtils.isEmpty(url) && url.indexOf(REAUTHORIZE_PATH) > 0;
    }

    private boolean isLoginUrl(String url) {
        return !TextUtils.isEmpty(url) && (url.indexOf(LOGIN_PAGE_PATH) > 0 || url.indexOf(WAP_INDEX_PATH) > 0
                || url.indexOf(JUMP_NEED_LOGIN_PATH) > 0 || url.indexOf(ROTARY_TABLE_PATH) > 0);
    }

    private boolean isFriendShareUrl(String url) {
        return !TextUtils.isEmpty(url) && url.indexOf(FRIEND_SHARE_PATH) > 0;
    }

    private boolean isExperienceDetailUrl(String url) {
        return !TextUtils.isEmpty(url) && url.indexOf(EXPERIENCE_DETAIL_PATH) > 0;
    }

    private boolean isExperienceListUrl(String url) {
        return !TextUtils.isEmpty(url) && url.indexOf(EXPERIENCE_LIST_PATH) > 0;
    }

    /**
     * 跳转到理财项目列表
     */
    protected void finishToMenuItem2() {
        Intent intent = new Intent();
        intent.putExtra("vellara.extra.main_menu_code", 2);
        setResult(8193, intent);
        finish();
    }

    /**
     * 跳转到项目详情
     *
     * @param url
     */
    protected void openProjectDetail(String url) {
        // Splits on '/' and takes the sixth part as the investment code. A URL of scheme, host and
        // the detail path followed by ABC splits into scheme:, an empty part, host, wapInvestment,
        // wapNewInvestmentDetail and ABC, giving ABC. With fewer than six parts nothing opens, and
        // since the link was already intercepted the page stays as it was.
        String[] arr = url.split("/");
        if (arr.length >= 6) {
            String investmentCode = arr[5];
            Intent intent = new Intent(this, ProjectDetailActivity.class);
            intent.putExtra("investmentCode", investmentCode);
            intent.putExtra("vellara.extra.list_position", -2);
            startActivityForResult(intent, REQUEST_CODE_LOGIN);
        }
    }

    /**
     * 跳转到活动分享
     *
     * @param url
     */
    protected void handleAppShare(String url) {
        // Reads campaignId from the query string. The text after '?' is split on '&', and the
        // value after 'campaignId=' is taken from any parameter that contains it, with the last
        // one winning. For a query a=1&campaignId=42 the id is 42. A URL with no query or no such
        // parameter shows a failure toast.
        String[] array = url.split("\\?");
        String campaignId = "";
        if (array.length > 1) {
            String[] params = array[1].split("&");
            for (String p : params) {
                if (p.indexOf("campaignId=") != -1) {
                    campaignId = p.substring("campaignId=".length(), p.length());
                }
            }
        }
        if (TextUtils.isEmpty(campaignId)) {
            ViewUtils.showToast(this, "获取活动数据失败！");
        } else {
            fetchShareDataAndShare(campaignId);
        }
    }

    private void fetchShareDataAndShare(final String campaignId) {
        // On success, the fetched share data is shared under the same campaign id.
        ApiCalls.ContentApi.getShareAddress(campaignId).subscribe(new HttpSubscriber<ShareData>(getContext(), true) {
            @Override
            protected void onSuccess(ShareData data) {
                shareCampaign(campaignId, data);
            }
        });
    }

    private void shareCampaign(final String campaignId, ShareData data) {
        // pendingCampaignId is static, so it outlives this activity. It is set before the share
        // starts and cleared to an empty string only on a successful result; it stays set after an
        // error or cancel.
        pendingCampaignId = campaignId;
        new ShareHelper(WebViewActivity.this, data).shareWithListener(new UMShareListener() {
            @Override
            public void onResult(SHARE_MEDIA share_media) {
                pendingCampaignId = "";
                final String channelName = ShareHelper.platformName(share_media);
                Message message = new Message();
                Bundle bundle = new Bundle();
                bundle.putString(CAMPAIGN_ID_KEY, campaignId);
                bundle.putString(SHARE_CHANNEL_KEY, channelName);
                bundle.putInt(SHARE_RESULT_KEY, HttpURLConnection.HTTP_OK);
                message.setData(bundle);
                // Any report still waiting is dropped and this one is delayed 1500 ms, so several
                // successes within that window send only the last report. The result value sent is
                // HTTP_OK, which is 200.
                shareResultHandler.removeCallbacksAndMessages(null);
                shareResultHandler.sendMessageDelayed(message, 1500);
            }

            @Override
            public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media) {
            }
        });
    }

    protected void openRecommendFriend() {
        Intent intent = new Intent(this, RecommendFriendActivity.class);
        startActivityForResult(intent, REQUEST_CODE_LOGIN);
    }

    protected void openConsumingTickets() {
        Intent intent = new Intent(this, MyConsumingTicketsActivity.class);
        intent.putExtra("vellara.extra.my_counsuming_tickets_index", 0);
        startActivityForResult(intent, REQUEST_CODE_LOGIN);
    }

    protected void openRedPackages() {
        Intent intent = new Intent(this, MyConsumingTicketsActivity.class);
        intent.putExtra("vellara.extra.my_counsuming_tickets_index", 1);
        startActivityForResult(intent, REQUEST_CODE_LOGIN);
    }

    protected boolean isInvestmentDetailUrl(String url) {
        return !TextUtils.isEmpty(url) && url.indexOf(INVESTMENT_DETAIL_PATH) > 0;
    }

    protected boolean isProjectListUrl(String url) {
        return !TextUtils.isEmpty(url) && url.indexOf(PROJECT_LIST_PATH) > 0;
    }

    protected boolean isMyPromotionUrl(String url) {
        return !TextUtils.isEmpty(url) && url.indexOf(MY_PROMOTION_PATH) > 0;
    }

    protected boolean isAppSharePageUrl(String url) {
        return !TextUtils.isEmpty(url) && url.indexOf(APP_SHARE_PATH) > 0;
    }

    protected boolean isConsumingTicketsUrl(String url) {
        return !TextUtils.isEmpty(url) && url.indexOf(CONSUMING_TICKETS_PATH) > 0;
    }

    protected boolean isRedPackagesUrl(String url) {
        return !TextUtils.isEmpty(url) && url.indexOf(RED_PACKAGES_PATH) > 0;
    }

    /**
     * 请求token授权
     */
    private void requestTokenThenAuthorize() {
        // The token is stored before the authorize page loads, so later resumes in onResume no
        // longer restart authorization.
        ApiCalls.ContentApi.getAuthorizeToken().subscribe(new HttpSubscriber<TokenData>(getContext(), true) {
            @Override
            protected void onSuccess(TokenData data) {
                token = data.getToken();
                loadAuthorizePage();
            }
        });
    }

    /**
     * 授权
     */
    private void loadAuthorizePage() {
        String url = null;
        try {
            // For example, token T and url u give AUTHORIZE_URL + token=T&redirectUri= followed by
            // u encoded in UTF-8, so characters such as '?' and '&' in u stay inside one
            // parameter.
            url = AUTHORIZE_URL + "token=" + token + "&redirectUri=" + URLEncoder.encode(this.url, "UTF-8");
            webView.loadUrl(url);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    private void loadCurrentUrl() {
        // Switches the state layout back to content before loading, which also clears an error
        // view left by an offline check.
        stateLayout.showContentView();
        webView.loadUrl(this.url);
    }

    protected void loadNoticeDetail(String noticeId, int noticeType) {
        ApiCalls.ContentApi.getNoticeDetail(noticeId, noticeType).subscribe(new HttpSubscriber<ZixunListData.Zixun>(getContext(), true) {
            @Override
            protected void onSuccess(ZixunListData.Zixun d) {
                if (d != null && !TextUtils.isEmpty(d.getContent())) {
                    // Content arrives as an HTML string and is rendered with no base URL; a null
                    // notice or empty content leaves the view blank.
                    webView.loadDataWithBaseURL(null, d.getContent(), "text/html", "UTF-8", null);
                }
            }
        });
    }

    @Override
    public void finish() {
        super.finish();
        // Loading is stopped right after the finish request, so a page that is still loading stops
        // while the screen closes.
        webView.stopLoading();
    }

    //
    // 对话框取消回调
    //
    @Override
    public void onCancel(DialogInterface dialog) {
    }

    //清除cookie信息
    public static void clearCookies() {
        // Removes all cookies from the app-wide WebView cookie store, so it affects every WebView
        // in the process, not just this one.
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.removeAllCookie();
    }

    /**
     * Created with the no-argument Handler constructor during field initialization, so it runs on
     * the thread that builds the activity. It unpacks the delayed share message and passes its
     * three values to reportShareResult.
     */
    Handler shareResultHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Bundle bundle = msg.getData();
            final String campaignId = bundle.getString(CAMPAIGN_ID_KEY);
            final String channelName = bundle.getString(SHARE_CHANNEL_KEY);
            final int shareResult = bundle.getInt(SHARE_RESULT_KEY);
            reportShareResult(campaignId, channelName, shareResult);
        }
    };

    public  void reportShareResult(final String campaignId, String channelName, int shareResult) {

        // Reports only for a signed-in user, as a request named getActivityShareAddress carrying
        // the campaign id, channel name and result; the response is ignored.
        if (AppUtils.isLoggedIn()) {
            ApiCalls.ContentApi.postWithContext(getContext(), new ApiRequest("getActivityShareAddress")
                    .addParam("campaignId", campaignId)
                    .addParam("shareChannel", channelName)
                    .addParam("shareResult", shareResult))
                    .subscribe(new HttpSubscriber<ApiModel>(getContext()) {
                        @Override
                        protected void onSuccess(ApiModel apiModel) {

                        }
                    });
        }
    }

    /**
     * 债权转让协议
     *
     * @param data
     */
    private void handleTransferProtocol(Intent data) {
        String investmentCode = data.getStringExtra("investmentCode");
        String investId = data.getStringExtra("investId");
        String transferAmount = data.getStringExtra("transferAmount");
        // Uses the stored token directly when present; otherwise it fetches one first. Both paths
        // build the same getTransferProtocol URL from tokenID and the three intent extras.
        if (!TextUtils.isEmpty(token)) {
            webView.loadUrl(BaseUrlConfig.getInstance().getUrl() + "/getTransferProtocol?tokenID=" + token + "&investmentCode=" +
                    investmentCode + "&investId=" + investId + "&transferAmount=" + transferAmount);
        } else {
            loadTransferProtocol(investmentCode, investId, transferAmount);
        }
    }

    private void loadTransferProtocol(final String code, final String id, final String amount) {
        ApiCalls.ContentApi.getAuthorizeToken().subscribe(new HttpSubscriber<TokenData>(getContext(), true) {
            @Override
            protected void onSuccess(TokenData data) {
                token = data.getToken();
                String url = BaseUrlConfig.getInstance().getUrl() + "/getTransferProtocol?tokenID=" + token + "&investmentCode=" +
                        code + "&investId=" + id + "&transferAmount=" + amount;
                webView.loadUrl(url);
            }
        });
    }

    @OnClick({R.id.left_layout, R.id.left_close_layout})
    public void onClick(View v) {
        // The left_layout case has no break. When the page has no history it falls through to
        // finish, so it acts as back inside the page and as close on the first page.
        switch (v.getId()) {
            case R.id.left_layout:
                if (webView.canGoBack()) {
                    webView.goBack();
                    return;
                }
            case R.id.left_close_layout:
                finish();
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventMessage event) {
        // Delivered on the main thread because of the subscription's thread mode; any event
        // flagged as finish closes this screen.
        if (event.isFinish()) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        // Unregistering matches the register call in initView, so the bus no longer holds this
        // activity as a subscriber.
        EventBus.getDefault().unregister(this);
        webView.destroy();
        super.onDestroy();
    }
}
