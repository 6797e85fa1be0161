/*
 * Declares a Retrofit interface whose one call posts a request body to rest/post/ and emits an
 * RxJava Observable of ApiModel wrapping ActivitiesInfo.
 */
package com.vellara.android.utils.http.api;

import com.vellara.android.bean.ActivitiesInfo;
import com.vellara.android.bean.ApiModel;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;

/**
 * Retrofit builds the implementation, and the Observable's type decides how the reply is parsed.
 */
public interface ActivityApi {
    String QUERY_BANNER_BY_TYPE = "queryBannerByType";// 根据类型查询栏目
    String GET_MESSAGER_LIST = "getMessagerList";// 获取消息信息
    String GET_HOME_ACTIVITY_BULLETIN = "getHomeActivityBulletin";// 获取首页活动公告信息

    /**
     * 获取活动信息
     *
     * @param body RequestBody
     * @return 返回结果
     */
    @POST("rest/post/")
    Observable<ApiModel<ActivitiesInfo>> getActivitiesInfo(@Body RequestBody body);
}
