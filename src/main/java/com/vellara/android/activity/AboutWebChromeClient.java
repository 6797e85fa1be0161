package com.vellara.android.activity;

import android.webkit.WebChromeClient;

/**
 * Chrome client of the about page's WebView, so its scripts' dialogs and progress work.
 */
public class AboutWebChromeClient extends WebChromeClient {

    public AboutWebChromeClient(AboutActivity activity) {
    }
}
