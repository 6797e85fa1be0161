package com.vellara.android.utils.http;

import android.content.Context;

import com.vellara.android.utils.base.BaseView;

import java.io.IOException;
import java.net.UnknownHostException;

import rx.Subscriber;

public abstract class ApiSubscriber<T> extends Subscriber<T> {

    private Context context;
    private BaseView callback;
    private boolean showProgress;

    public ApiSubscriber() {
    }

    public ApiSubscriber(BaseView view) {
        this.callback = view;
    }

    public ApiSubscriber(Context context) {
        this.context = context;
    }

    @Override
    public void onNext(T t) {
        onSuccess(t);
    }

    @Override
    public void onError(Throwable e) {
        if (e instanceof ServerException) {
            onFailure(e.getMessage(), ((ServerException) e).getCode());
        }

        if (context != null) {
            handleContextError(e);
        } else if (callback != null) {
            handleCallbackError(e);
        }

        e.printStackTrace();
    }

    private void handleContextError(Throwable e) {
        if (e instanceof ServerException) {
            HttpErrorHandler.handleError(context, ((ServerException) e).getCode(), e.getMessage());
        } else if (e instanceof UnknownHostException) {
            HttpErrorHandler.handleError(context, 6, "网络环境错误，请确认你的网络环境");
        } else if (e instanceof IOException) {
            HttpErrorHandler.handleError(context, 6, "网络环境错误，请确认你的网络环境");
        }
        e.printStackTrace();
    }

    private void handleCallbackError(Throwable e) {
        if (showProgress) {
            callback.showError();
        }

        if (e instanceof ServerException) {
            callback.showMessage(e.getMessage(), ((ServerException) e).getCode());
        } else if (e instanceof UnknownHostException) {
            callback.showMessage("网络环境错误，请确认你的网络环境", 6);
        } else if (e instanceof IOException) {
            callback.showMessage("网络环境错误，请确认你的网络环境", 6);
        }
        e.printStackTrace();
    }

    @Override
    public void onCompleted() {
    }

    protected abstract void onSuccess(T data);

    protected abstract void onFailure(String message, int code);
}
