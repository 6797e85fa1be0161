package com.vellara.android.fragment;

import com.loopj.android.http.JsonHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONObject;

/**
 * A JSON reply handed to onResult; a failed request (no reply, or a reply that is not a JSON
 * object) hands over null, which the screens show as a failure.
 */
public abstract class JsonCallback extends JsonHttpResponseHandler {

    protected abstract void onResult(JSONObject response);

    @Override
    public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
        onResult(response);
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
        onResult(null);
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
        onResult(null);
    }
}
