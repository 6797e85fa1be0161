/*
 * Hands a prepared request body to the shared API service's investment project list call and
 * returns the resulting Observable unchanged.
 */
package com.vellara.android.activities.invest;

import com.vellara.android.bean.ApiModel;
import com.vellara.android.bean.InvestProjectListDatas;
import com.vellara.android.utils.http.RetrofitClient;

import okhttp3.RequestBody;

import rx.Observable;

/**
 * The product-list call of ProjectListPresenter, posted through the shared ApiService.
 */
public class RequestBodies {

    public static Observable<ApiModel<InvestProjectListDatas>> queryProductPage(RequestBody body) {
        return RetrofitClient.getApiService().getInvestProjectList(body);
    }
}
