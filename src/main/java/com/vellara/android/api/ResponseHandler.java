/*
 * Narrows loopj's JsonHttpResponseHandler callbacks to two abstract ones: onSuccess(JSONObject)
 * for a reply that parsed to a JSON object, and onFailure(AppException) for everything else. A
 * JSON array or plain-text reply with a success status still counts as a failure, with a null
 * cause. A real failure passes on the library's throwable, and the error body is dropped. When the
 * cause is null, AppException's message falls back to "HTTP " plus the status.
 */
package com.vellara.android.api;

import android.content.Context;

import com.loopj.android.http.JsonHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * A loopj JSON handler that hands the reply object to onSuccess, and any failure (no reply, or a
 * reply that is not a JSON object) to onFailure.
 */
public abstract class ResponseHandler extends JsonHttpResponseHandler {

    /**
     * Kept for subclasses to use in their callbacks; this class itself never reads it.
     */
    protected final Context context;

    public ResponseHandler(Context context) {
        this.context = context;
    }

    protected abstract void onSuccess(JSONObject response);

    protected abstract void onFailure(AppException error);

    @Override
    public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
        onSuccess(response);
    }

    /**
     * An array reply is not the expected shape. For example, status 200 with body "[]" becomes
     * AppException(200, null), whose message is "HTTP 200".
     */
    @Override
    public void onSuccess(int statusCode, Header[] headers, JSONArray response) {
        onFailure(new AppException(statusCode, null));
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, String responseString) {
        onFailure(new AppException(statusCode, null));
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
        onFailure(new AppException(statusCode, throwable));
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONArray errorResponse) {
        onFailure(new AppException(statusCode, throwable));
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
        onFailure(new AppException(statusCode, throwable));
    }
}
