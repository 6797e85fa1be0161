package com.vellara.android.api;

import android.content.Context;

import com.loopj.android.http.ResponseHandlerInterface;
import com.loopj.android.http.TextHttpResponseHandler;
import com.vellara.android.http.AsyncHttpHelper;

import org.apache.http.Header;

/**
 * Posts an already signed JSON body (AsyncHttpHelper.postJson) and cancels a screen's requests.
 */
public class ApiRequester extends AsyncHttpHelper {

    private static final ApiRequester INSTANCE = new ApiRequester();

    public static ApiRequester getInstance() {
        return INSTANCE;
    }

    public void cancel(Context context, boolean mayInterruptIfRunning) {
        cancelRequests(context, mayInterruptIfRunning);
    }

    /**
     * Cancels the screen's pending requests and, with mayInterruptIfRunning, its running ones. The client's pool
     * starts every request at once, so none is pending: without mayInterruptIfRunning nothing is cancelled. (The
     * library aborts running requests whatever the flag, and aborting one that is just ending can leave a shut-down
     * connection in its pool, so that a later request fails with "Connection already shutdown".)
     */
    public void cancelRequests(Context context, boolean mayInterruptIfRunning) {
        if (mayInterruptIfRunning) {
            getClient().cancelRequests(context, true);
        }
    }

    public static void post(Context context, String json, ResponseHandlerInterface handler) throws Exception {
        postJson(context, json, handler);
    }

    public static void send(Context context, String json, final RequestCallback callback) throws Exception {
        postJson(context, json, new TextHttpResponseHandler() {
            @Override
            public void onStart() {
                callback.onBefore();
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                callback.onSuccess(responseString);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                callback.onFailed(new ApiException(throwable == null ? "HTTP " + statusCode : throwable.getMessage(), throwable));
            }

            @Override
            public void onFinish() {
                callback.onAfter();
            }
        });
    }
}
