/*
 * Shows the risk assessment web page in a WebView under a toolbar, loading it first without
 * authorization. On each resume while no token is held, a logged-in user's token is fetched and
 * the page is reloaded through the server's authorize endpoint with the page as redirectUri. Every
 * link followed inside the page is routed through currentUrl and loadCurrentUrl, so navigation
 * stays in this WebView. StateLayout switches between the error and content views depending on
 * network availability, and back navigation may ask for confirmation first.
 */
package com.vellara.android.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import com.vellara.android.R;
import com.vellara.android.activities.account.AccountActivity;
import com.vellara.android.bean.TokenData;
import com.vellara.android.utils.base.ButterKnifeBaseActivity;
import com.vellara.android.utils.dialog.DialogHelper;
import com.vellara.android.utils.format.AppUtils;
import com.vellara.android.utils.http.ApiCalls;
import com.vellara.android.utils.http.HttpSubscriber;
import com.vellara.android.utils.http.NetworkUtils;
import com.vellara.android.view.state.StateLayout;
import com.vellara.android.utils.http.api.BaseUrlConfig;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * 风险调查问卷页面
 */

public class UserSurveyWebActivity extends ButterKnifeBaseActivity {

    //授权地址
    private final String AUTHORIZE_URL = BaseUrlConfig.getInstance().getUrl() + "/authorize?";

    //登陆界面
    private static final String LOGIN_PAGE_PATH = "/home/toLoginPage";
    /**
     * Like the other paths here, it counts in isLoginUrl only if found after the first character
     * of the URL.
     */
    private static final String WAP_INDEX_PATH = "/wapnew/wapIndex.jsp";
    private static final String APP_JUMP_LOGIN_PATH = "/appJumpWapNeedLogin";
    //转盘抽奖
    private static final String ROTARY_TABLE_PATH = "/largeRotaryTableCommonController/getLargeRotaryTableCommon";

    //当前加载的URL
    private String currentUrl;
    //token
    private String token;

    @BindView(R.id.left_layout)
    LinearLayout leftLayout;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar_icon)
    LinearLayout toolbarIcon;
    @BindView(R.id.left_close_layout)
    TextView leftCloseLayout;
    @BindView(R.id.progress_bar)
    ProgressBar mProgressBar;
    @BindView(R.id.web_view)
    WebView mWebView;
    @BindView(R.id.state_layout)
    StateLayout stateLayout;

    /**
     * Set only in shouldOverrideUrlLoading, so it stays false for the page loaded in initView
     * until a link inside the page is followed.
     */
    private boolean isRiskPage;

    /**
     * Returns the show_webview layout resource, which holds the views bound above.
     */
    @Override
    public int checkGesturePassword() {
        return R.layout.show_webview;
    }

    @Override
    public void getIntentData(Bundle bundle) {

    }


    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void initView(Bundle bundle) {
        toolbarIcon.setVisibility(View.GONE);
        WebSettings webViewSettings = mWebView.getSettings();
        webViewSettings.setJavaScriptEnabled(true);
        //如果访问的页面中有Javascript，则webview必须设置支持Javascript
        webViewSettings.setDefaultTextEncodingName("UTF-8");
        //设置可以访问文件
        webViewSettings.setAllowFileAccess(true);
        //支持缩放
        webViewSettings.setSupportZoom(true);
        //设置缓存策略，不使用缓存
        webViewSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);

        // Clearing history, form data and cache, together with LOAD_NO_CACHE, makes each visit
        // fetch the survey anew.
        mWebView.clearHistory();
        mWebView.clearFormData();
        mWebView.clearCache(true);

        toolbarTitle.setText("风险评测");

        // This starting page is later sent as redirectUri only if its host matches the host of
        // AUTHORIZE_URL.
        currentUrl = BaseUrlConfig.getInstance().getHeadUrl() + "newWapRiskAssessment/riskAssessment";
        mWebView.loadUrl(currentUrl);
    }

    @Override
    protected void initData() {
        mWebView.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // The marker must appear after index 0, so a URL that begins with it is not
                // treated as the risk page.
                isRiskPage = !TextUtils.isEmpty(url) && url.indexOf("newWapRiskAssessment/riskAssessment") > 0;
                currentUrl = url;
                loadCurrentUrl();
                // Returning true cancels the WebView's own navigation; loadCurrentUrl loads the
                // same URL itself and also shows the content view.
                return true;
            }

            @Override
            public void onPageStarted(WebView webView, String s, Bitmap bitmap) {
                super.onPageStarted(webView, s, bitmap);
                mProgressBar.setVisibility(View.VISIBLE);
            }

            @Override
            public void onPageFinished(WebView webView, String s) {
                super.onPageFinished(webView, s);
                // Relies on the loaded page defining hiddenHeadAndFoot, which is called once each
                // page finishes.
                webView.loadUrl("javascript:hiddenHeadAndFoot()");
                mProgressBar.setVisibility(View.GONE);
            }
        });

        mWebView.setWebChromeClient(new WebChromeClient() {
            // Left empty, so the page's requests to show a custom view are given no view here.
            @Override
            public void onShowCustomView(View view, CustomViewCallback callback) {
            }

            @Override
            public void onProgressChanged(WebView webView, int i) {
                super.onProgressChanged(webView, i);
                // The WebView reports progress from 0 to 100, matching the bar's default range.
                mProgressBar.setProgress(i);
            }
        });

        stateLayout.setErrorAction(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The spinner shows while the retry checks the network again.
                stateLayout.showProgressView();
                checkNetworkAndReload();
            }
        });

        leftLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

    }

    @Override
    public void onBackPressed() {
        // When isRiskPage is false a confirmation dialog appears and only its onNext path leaves;
        // when true the screen leaves at once.
        if(!isRiskPage){
            DialogHelper.showConfirmDialog(getContext(), "温馨提示", "您正在进行风险评测，现在退出将不会保存，您确定要退出么?", true, new DialogHelper.DialogCallback() {
                @Override
                public void onNext() {
                    exitWithoutCheck();
                }

                @Override
                public void onFinish() {

                }
            });
        }else{
            exitWithoutCheck();
        }

    }

    private void exitWithoutCheck() {
        // Goes straight to the base back handling, bypassing the check in this class's override.
        super.onBackPressed();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The token survives later resumes, so the fetch and authorize redirect repeat only until
        // a fetch succeeds; the reload below runs on every resume.
        if(TextUtils.isEmpty(token)){
            loadPage();
        }
        checkNetworkAndReload();
    }

    private void loadPage() {
        // A logged-in user gets an authorized load once the token arrives asynchronously;
        // otherwise login-like URLs open the login screen and others load as they are.
        if (AppUtils.isLoggedIn()) {
            fetchTokenAndAuthorize();
        } else {
            if (isLoginUrl(currentUrl)) {
                openLogin();
            } else {
                loadCurrentUrl();
            }
        }
    }

    private boolean isLoginUrl(String currentUrl) {
        return !TextUtils.isEmpty(currentUrl) && (currentUrl.indexOf(LOGIN_PAGE_PATH) > 0 || currentUrl.indexOf(WAP_INDEX_PATH) > 0 || currentUrl.indexOf(APP_JUMP_LOGIN_PATH) > 0 || currentUrl.indexOf(ROTARY_TABLE_PATH)>0);
    }

    private void openLogin() {
        Intent accountIntent = new Intent(this, AccountActivity.class);
        // When the login screen closes, onResume runs again and retries loadPage while no token is
        // held.
        startActivityForResult(accountIntent, 0);
    }

    private void checkNetworkAndReload() {
        if (!NetworkUtils.isNetworkAvailable()) {
            stateLayout.showErrorView();
        } else {
            loadCurrentUrl();
            // Offline, the error view's retry action leads back here.
            stateLayout.showUiContentView(contentView);
        }
    }


    /**
     * Shared by link clicks, reloads and non-matching hosts; it reloads whatever currentUrl holds
     * at call time.
     */
    private void loadCurrentUrl() {
            stateLayout.showContentView();
            mWebView.loadUrl(currentUrl);
    }

    private void loadAuthorizedUrl() {
        // Only pages on the same host as the authorize endpoint are wrapped in the authorize
        // redirect; others load directly.
        if (!isAppHostUrl(currentUrl)) {
            loadCurrentUrl();
            return;
        }
        try {
            String authorizeUrl = AUTHORIZE_URL + "token=" + URLEncoder.encode(token, "UTF-8") + "&redirectUri=" + URLEncoder.encode(currentUrl, "UTF-8");
            mWebView.loadUrl(authorizeUrl);
        } catch (UnsupportedEncodingException e) {
            // UTF-8 is a charset every Java platform must support, so this branch is not reached
            // in practice; if it were, nothing would load.
            e.printStackTrace();
        }
    }

    private boolean isAppHostUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        String host = Uri.parse(url).getHost();
        // Comparison ignores case and port; a URL without a host parses to a null host and gives
        // false.
        return host != null && host.equalsIgnoreCase(Uri.parse(AUTHORIZE_URL).getHost());
    }

    private void fetchTokenAndAuthorize() {
        // Only success is handled here, so if the request fails token stays empty and the next
        // resume tries again.
        ApiCalls.ContentApi.getAuthorizeToken().subscribe(new HttpSubscriber<TokenData>(getContext(), true) {
            @Override
            protected void onSuccess(TokenData model) {
                token = model.getToken();
                loadAuthorizedUrl();
            }
        });
    }

    @Override
    protected void onDestroy() {
        // The WebView is destroyed before the base class teardown runs.
        mWebView.destroy();
        super.onDestroy();
    }
}
