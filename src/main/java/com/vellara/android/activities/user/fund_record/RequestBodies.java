/*
 * Hands a prepared request body to the shared API service's fund record list call and returns the
 * resulting Observable unchanged.
 */
package com.vellara.android.activities.user.fund_record;

import com.vellara.android.bean.ApiModel;
import com.vellara.android.bean.FundRecordListDatas;
import com.vellara.android.utils.http.RetrofitClient;

import okhttp3.RequestBody;

import rx.Observable;

/**
 * The funds-ledger call of FundRecordPresenter, posted through the shared ApiService.
 */
public class RequestBodies {

    public static Observable<ApiModel<FundRecordListDatas>> userAssetRecord(RequestBody body) {
        return RetrofitClient.getApiService().getFundRecordList(body);
    }
}
