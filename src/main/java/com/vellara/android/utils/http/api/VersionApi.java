/*
 * Declares a Retrofit interface whose one call posts a body to rest/post/ and emits Update
 * directly, not wrapped in ApiModel as the other api calls are.
 */
package com.vellara.android.utils.http.api;

import com.vellara.android.bean.Update;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;

/**
 * 版本信息接口
 */
public interface VersionApi {
    String GET_NEWEST_VERSION = "getNewestVersion";// 获取最新版本信息
    String AUTHENTICATE_ID = "authenticateID";// 实名认证

    /**
     * 获取版本信息
     *
     * @param body RequestBody
     * @return Update
     */
    @POST("rest/post/")
    Observable<Update> getUpdate(@Body RequestBody body);
}
