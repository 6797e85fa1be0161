/*
 * A Subscriber base class that forwards each item to onSuccess and maps errors to onFailure. Where
 * available, it also reports the error to the UI through either a Context or a BaseView.
 * Subclasses implement both abstract methods, and the constructor chosen decides which UI path
 * onError takes.
 */
package com.vellara.android.utils.http;

import android.content.Context;

import com.vellara.android.utils.base.BaseView;

import java.io.IOException;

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
        // Only ServerException and IOException reach onFailure. Any other Throwable, such as the
        // IllegalStateException raised for a null envelope, skips it.
        if (e instanceof ServerException) {
            onFailure(e.getMessage(), ((ServerException) e).getCode());
        } else if (e instanceof IOException) {
            // Network failures are reported with the fixed network-environment message and code
            // instead of the exception text.
            onFailure(HttpErrorHandler.MSG_NETWORK_ENV, HttpErrorHandler.CODE_NETWORK_ENV);
        }

        // Context wins over the view. Each constructor sets at most one of them; the no-argument
        // one sets neither, leaving only onFailure and the stack trace.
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
        } else if (e instanceof IOException) {
            HttpErrorHandler.handleError(context, HttpErrorHandler.CODE_NETWORK_ENV, HttpErrorHandler.MSG_NETWORK_ENV);
        }
        e.printStackTrace();
    }

    private void handleCallbackError(Throwable e) {
        if (showProgress) {
            callback.showError();
        }

        if (e instanceof ServerException) {
            callback.showMessage(e.getMessage(), ((ServerException) e).getCode());
        } else if (e instanceof IOException) {
            callback.showMessage(HttpErrorHandler.MSG_NETWORK_ENV, HttpErrorHandler.CODE_NETWORK_ENV);
        }
        e.printStackTrace();
    }

    @Override
    public void onCompleted() {
    }

    protected abstract void onSuccess(T data);

    protected abstract void onFailure(String message, int code);
}
