package com.vellara.android.activities.home.message.detail;

import com.vellara.android.bean.ZixunListData;
import com.vellara.android.utils.http.RetrofitClient;

import okhttp3.RequestBody;

import rx.Observable;

/**
 * The reply envelope as this package names it (the same class as bean.ApiModel), with the notice
 * list call that InformationListPresenter makes through it.
 */
public class ApiModel<T> extends com.vellara.android.bean.ApiModel<T> {

    private static final long serialVersionUID = 1L;

    public static Observable<com.vellara.android.bean.ApiModel<ZixunListData>> queryNoticesByType(RequestBody body) {
        return RetrofitClient.getApiService().getZixunList(body);
    }
}
