/*
 * Two static pass-throughs, one for friend reward info and one for register promotion info. Each
 * hands a prepared request body to the shared API service and returns the Observable unchanged.
 */
package com.vellara.android.activities.user.friend;

import com.vellara.android.bean.ApiModel;
import com.vellara.android.bean.FriendRewardInfoGroup;
import com.vellara.android.bean.RegisterPromotionInfo;
import com.vellara.android.utils.http.RetrofitClient;

import okhttp3.RequestBody;

import rx.Observable;

/**
 * The friend screens' list calls, posted through the shared ApiService.
 */
public class RequestBodies {

    public static Observable<ApiModel<FriendRewardInfoGroup>> myPromotionList(RequestBody body) {
        return RetrofitClient.getApiService().getFriendRewardInfo(body);
    }

    public static Observable<ApiModel<RegisterPromotionInfo>> queryUserRegisterPromotionInfo(RequestBody body) {
        return RetrofitClient.getApiService().getRegisterPromotionInfo(body);
    }
}
