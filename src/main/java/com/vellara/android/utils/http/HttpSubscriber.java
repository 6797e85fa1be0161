/*
 * Base RxJava 1 subscriber for HTTP calls that manages an optional progress HUD and routes
 * failures to the user. Each constructor sets either a Context, which uses HttpErrorHandler's
 * toast-and-redirect handling, or a BaseView callback that receives showError and showMessage
 * calls. onStart may open the HUD, and onNext or onError dismiss it. A null item in onNext is
 * wrapped in a ServerException and sent through onError, so subclasses only ever receive non-null
 * data in onSuccess. Throwables that are neither ServerException nor IOException are only printed.
 */
package com.vellara.android.utils.http;

import android.content.Context;

import com.vellara.android.view.ProgressHUD;

import java.io.IOException;

import rx.Subscriber;

public abstract class HttpSubscriber<T> extends Subscriber<T> {
    private com.vellara.android.utils.base.BaseView callback;
    private boolean showProgress;
    private ProgressHUD progressHud;
    private Context context;
    private boolean hideLoadingOnError;

    public HttpSubscriber(com.vellara.android.utils.base.BaseView callback) {
        this.callback = callback;
    }

    public HttpSubscriber(com.vellara.android.utils.base.BaseView callback, boolean hideLoadingOnError) {
        this.callback = callback;
        this.hideLoadingOnError = hideLoadingOnError;
    }

    public HttpSubscriber(Context context) {
        this.context = context;
    }

    public HttpSubscriber(Context context, boolean showProgress) {
        this.context = context;
        this.showProgress = showProgress;
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onStart() {
        super.onStart();
        // Only the Context-and-flag constructor sets showProgress, so subscribers built on a
        // callback never show the HUD.
        if (showProgress && context != null) {
            progressHud = ProgressHUD.show(context);
        }
    }

    @Override
    public void onError(Throwable t) {
        if (progressHud != null) {
            progressHud.dismiss();
        }
        // Context is checked first, so the callback path runs only when no context was given.
        if (this.context != null) {
            handleErrorWithContext(t);
        } else if (this.callback != null) {
            handleErrorWithCallback(t);
        }
    }

    private void handleErrorWithContext(Throwable t) {
        if (t instanceof ServerException) {
            HttpErrorHandler.handleError(context, ((ServerException) t).getCode(), t.getMessage());
        } else if (t instanceof IOException) {
            HttpErrorHandler.handleError(context, HttpErrorHandler.CODE_NETWORK_ENV, HttpErrorHandler.MSG_NETWORK_ENV);
        }

        t.printStackTrace();
    }

    private void handleErrorWithCallback(Throwable t) {
        if (hideLoadingOnError) {
            callback.showError();
        }

        if (t instanceof ServerException) {
            callback.showMessage(t.getMessage(), ((ServerException) t).getCode());
        } else if (t instanceof IOException) {
            callback.showMessage(HttpErrorHandler.MSG_NETWORK_ENV, HttpErrorHandler.CODE_NETWORK_ENV);
        }

        t.printStackTrace();
    }

    @Override
    public void onNext(T data) {
        if (progressHud != null) {
            progressHud.dismiss();
        }

        if (data == null) {
            // Null data is reported with the server-busy message and code through the same path as
            // real failures.
            onError(new ServerException(HttpErrorHandler.MSG_SERVER_BUSY, HttpErrorHandler.CODE_SERVER_BUSY));
        } else {
            onSuccess(data);
        }
    }

    protected abstract void onSuccess(T data);

    public void onMessage(String message) {
    }
}
