/*
 * Shows either a loan contract or a lending detail table as server-rendered HTML in a WebView. The
 * load type comes from the intent extras, and the toolbar title step maps it to one of the two
 * types. initData then configures the WebView and requests the HTML using that type and the
 * investment code from the passed detail bean. It also installs a client that keeps navigation
 * inside the view. A dismissible prompt bar is remembered separately for each type in preferences.
 */
package com.vellara.android.activities.user.investment.record.details;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.vellara.android.R;
import com.vellara.android.AppPreferences;
import com.vellara.android.bean.ApiModel;
import com.vellara.android.bean.InvestmentRecordDetailsBean;
import com.vellara.android.utils.base.ToolbarBaseActivity;
import com.vellara.android.utils.http.HttpSubscriber;
import com.vellara.android.utils.http.RetrofitClient;
import com.vellara.android.utils.http.RequestSigner;
import com.vellara.android.utils.http.ResponseTransformers;

import java.util.LinkedHashMap;
import java.util.Map;

@NBSInstrumented
public class InvestmentRecordWebActivity extends ToolbarBaseActivity implements View.OnClickListener {
    public static final String TAG = "InvestmentRecordWebActivity";
    public static final String EXTRA_LOAD_TYPE = "InvestmentRecordWebActivity.load.type";
    public static final int TYPE_BORROWING_TABLE = 1;
    public static final int TYPE_CONTRACT = 2;
    private static final String TITLE_CONTRACT = "借款合同";
    private static final String TITLE_BORROWING_TABLE = "出借明细表";
    private WebView webView;
    private RelativeLayout promptView;
    private int loadType;

    @Override
    public int getLayoutId() {
        return R.layout.activity_investment_record_web;
    }

    @Override
    public void getIntentData(Bundle intentData) {
        // getInt yields 0 when the extra is missing.
        loadType = intentData.getInt(EXTRA_LOAD_TYPE);
    }

    @Override
    protected String getToolbarTitle(Button rightButton) {
        String title;

        // Any value other than TYPE_BORROWING_TABLE, including a missing extra read as 0, is
        // normalised to TYPE_CONTRACT, so loadType holds 1 or 2 from here on.
        if (loadType == TYPE_BORROWING_TABLE) {
            loadType = TYPE_BORROWING_TABLE;
            title = TITLE_BORROWING_TABLE;
        } else {
            loadType = TYPE_CONTRACT;
            title = TITLE_CONTRACT;
        }

        return title;
    }

    @Override
    protected void initView() {

    }

    @Override
    public void initData() {
        // initWebView comes first, because showContract loads the response into webView.
        initWebView();
        loadContract();
        setWebClient();
    }

    private void loadContract() {
        // Reads the bean the detail fragment stored under TAG; its investmentCode and loadType
        // make up the request.
        InvestmentRecordDetailsBean detail = (InvestmentRecordDetailsBean) getIntent().getExtras().getSerializable(TAG);

        LinkedHashMap<String, Object> map = new LinkedHashMap<>();
        map.put("type", loadType);
        map.put("investmentCode", detail.getInvestmentCode());

        RetrofitClient.getApiService().getContract(RequestSigner.createLoginRequest("getContract", map))
                .compose(ResponseTransformers.<ApiModel>apiModelTransformerNoCallback())
                .subscribe(new HttpSubscriber<ApiModel>(getContext()) {
                    @Override
                    protected void onSuccess(ApiModel status) {
                        showContract(status);
                    }
                });
    }

    private void showContract(ApiModel status) {
        // The response data is treated as a string map, and only its htmlResult entry is used.
        Map<String, String> data = (Map<String, String>) status.getData();
        String htmlResult = data.get("htmlResult");

        // An empty or missing result leaves the WebView blank, with no message shown here.
        if (!TextUtils.isEmpty(htmlResult)) {
            webView.loadDataWithBaseURL(null, htmlResult, "text/html", "UTF-8", null);
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void initWebView() {
        // The key joins TAG with the load type, for example TAG followed by 2 for contracts, so
        // each document type remembers its own dismissal.
        boolean hasShowPrompt = AppPreferences.getInstance().getBooleanPref(TAG + loadType, false);
        promptView = (RelativeLayout) findViewById(R.id.investment_record_group_prompt_view);
        if (hasShowPrompt) { // 已显示过提示条，直接隐藏
            promptView.setVisibility(View.GONE);
        } else {
            // The close listener is attached only while the prompt is visible.
            findViewById(R.id.investment_record_v_close_prompt_view).setOnClickListener(this);
        }

        webView = (WebView) findViewById(R.id.investment_record_web_view);

        WebSettings settings = webView.getSettings();
        //  支持js
        settings.setJavaScriptEnabled(true);
        //  设置文本编码
        settings.setDefaultTextEncodingName("UTF-8");
        //  设置可以访问文件
        settings.setAllowFileAccess(true);
        //  设置支持缩放
        settings.setSupportZoom(true);
        //  设置内置的缩放控件
        settings.setBuiltInZoomControls(true);
        //  不使用缓存
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        //  支持viewport标签
        settings.setUseWideViewPort(true);
        //  缩放至屏幕的大小
        settings.setLoadWithOverviewMode(true);
        //  单列布局
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        // History and form data are cleared each time the view is set up.
        webView.clearHistory();
        webView.clearFormData();
    }

    private void setWebClient() {
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                //  当加载的网页需要重定向的时候就会回调这个函数告知我们应用程序是否需要接管控制网页加载，如果应用程序接管，
                //  返回true,否则返回false
                view.loadUrl(url);//  在当前WebView中加载url
                return true;
            }
        });
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        switch (v.getId()) {
            case R.id.investment_record_v_close_prompt_view:
                promptView.setVisibility(View.GONE);
                // Stores the dismissal, so the next open of this type hides the prompt at once.
                AppPreferences.getInstance().putBooleanPref(TAG + loadType, true);
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    @Override
    protected void onDestroy() {
        // Releases the WebView before the activity's own teardown.
        webView.destroy();
        super.onDestroy();
    }
}
