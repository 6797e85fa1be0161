/*
 * Serves the server base address and the full request address from one instance. Each value is
 * read from PreferenceStore on first use and then cached, and each setter replaces the cached
 * value and stores the new one.
 */
package com.vellara.android.utils.http.api;

import com.vellara.android.utils.model.PreferenceStore;

public class BaseUrlConfig {

    private static final String BETA_URL_KEY = "beta_url";
    private static final String BETA_HEAD_URL_KEY = "beta_head_url";
    private String url;
    private String headUrl;
    private static BaseUrlConfig INSTANCE = new BaseUrlConfig();

    public static BaseUrlConfig getInstance() {
        return INSTANCE;
    }

    private BaseUrlConfig() {
        super();
    }

    public String getUrl() {
        // With nothing stored, this defaults to the head address plus rest/post. A url cached here
        // is not rebuilt when setHeadUrl runs later.
        if (url == null)
            url = PreferenceStore.getString(BETA_URL_KEY, getHeadUrl() + "rest/post");
        return url;
    }

    public String getHeadUrl() {
        if (headUrl == null)
            headUrl = PreferenceStore.getString(BETA_HEAD_URL_KEY, "https://www.lender.example/");
        return headUrl;
    }

    public void setHeadUrl(String headUrl) {
        this.headUrl = headUrl;
        PreferenceStore.putString(BETA_HEAD_URL_KEY, headUrl);
    }

    public void setUrl(String url) {
        this.url = url;
        PreferenceStore.putString(BETA_URL_KEY, url);
    }

}
