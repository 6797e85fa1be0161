package com.vellara.android.activity;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Keeps links of the about page inside its WebView.
 */
public class AboutWebViewClient extends WebViewClient {

    public AboutWebViewClient(AboutActivity activity) {
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        view.loadUrl(url);
        return true;
    }
}
