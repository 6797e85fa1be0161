package com.vellara.android.utils.http.api;

import com.vellara.android.bean.ApiModel;
import com.vellara.android.bean.ShareData;
import com.vellara.android.bean.TokenData;
import com.vellara.android.bean.ZixunListData;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;

/**
 * All three calls post to "rest/post/". getZixun parses a single ZixunListData.Zixun, the nested
 * item type of the list ApiService.getZixunList returns, so a change to that nested class affects
 * both.
 */
public interface ShareApi {
    String GET_ACTIVITY_SHARE_ADDRESS = "getActivityShareAddress";// 获取活动分享地址
    String GET_NOTICE_DETAIL = "getNoticeDetail";// 获取公告详情
    String GET_SHARE_REWARD = "getShareReward";// 获取分享奖励
    String GET_AUTHORIZE_TOKEN = "getAuthorizeToken";// 获取access_token

    /**
     * 获取token
     *
     * @param body RequestBody
     * @return 返回结果
     */
    @POST("rest/post/")
    Observable<ApiModel<TokenData>> getToken(@Body RequestBody body);

    /**
     * 获取分享
     *
     * @param body RequestBody
     * @return 返回结果
     */
    @POST("rest/post/")
    Observable<ApiModel<ShareData>> getShare(@Body RequestBody body);

    /**
     * 获取资讯详情
     *
     * @param body RequestBody
     * @return 返回结果
     */
    @POST("rest/post/")
    Observable<ApiModel<ZixunListData.Zixun>> getZixun(@Body RequestBody body);

}
