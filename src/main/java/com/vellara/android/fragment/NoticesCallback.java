package com.vellara.android.fragment;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

/**
 * Reply of queryNotices; a failed request hands over null, shown as a failure.
 */
public class NoticesCallback extends RequestCallBack<String> {

    private final HomePageFragment fragment;

    public NoticesCallback(HomePageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        if (fragment.isAdded()) {
            fragment.handleNoticeResult(responseInfo.result);
        }
    }

    @Override
    public void onFailure(HttpException error, String msg) {
        if (fragment.isAdded()) {
            fragment.handleNoticeResult(null);
        }
    }
}
