package com.vellara.android.activities.user.friend;

import com.vellara.android.bean.ApiModel;
import com.vellara.android.bean.FriendRewardInfoGroup;
import com.vellara.android.bean.RegisterPromotionInfo;
import com.vellara.android.utils.http.RetrofitClient;

import okhttp3.RequestBody;

import rx.Observable;

/**
 * The friend screens' list calls (short names as the presenters call them), posted through the
 * shared ApiService: s = myPromotionList, q = queryUserRegisterPromotionInfo.
 */
public class RequestBodies {

    public static Observable<ApiModel<FriendRewardInfoGroup>> s(RequestBody body) {
        return RetrofitClient.getApiService().getFriendRewardInfo(body);
    }

    public static Observable<ApiModel<RegisterPromotionInfo>> q(RequestBody body) {
        return RetrofitClient.getApiService().getRegisterPromotionInfo(body);
    }
}
