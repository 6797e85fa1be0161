/*
 * Adds a blocking-free POST of a JSON body to the inherited requester. The body goes to the
 * configured base URL, and xUtils delivers the reply to the given callback.
 */
package com.vellara.android.net;

import android.content.Context;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.vellara.android.utils.http.api.BaseUrlConfig;

import org.apache.http.entity.StringEntity;

/**
 * api.ApiRequester, plus the post of a signed JSON body answered to an xUtils callback.
 */
public class ApiRequester extends com.vellara.android.api.ApiRequester {

    /**
     * The json is sent as given; a caller that needs a signed body must sign it first. The charset
     * constructor may throw, so the method declares Exception.
     */
    public static void send(Context context, String json, RequestCallBack<String> callBack) throws Exception {
        StringEntity entity = new StringEntity(json, "utf-8");
        // Marks the body as JSON, since the entity's default type would be plain text.
        entity.setContentType("application/json");
        RequestParams params = new RequestParams();
        params.setBodyEntity(entity);
        // The URL is read from BaseUrlConfig on every call, so a changed base URL applies to the
        // next send.
        new HttpUtils().send(HttpRequest.HttpMethod.POST, BaseUrlConfig.getInstance().getUrl(), params, callBack);
    }
}
