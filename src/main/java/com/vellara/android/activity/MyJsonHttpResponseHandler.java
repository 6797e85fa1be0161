package com.vellara.android.activity;

import android.widget.Toast;

import com.loopj.android.http.JsonHttpResponseHandler;
import com.vellara.android.AppContext;

import org.apache.http.Header;
import org.json.JSONObject;

/**
 * JSON reply handler of the older screens; subclasses override onSuccess/onFailure and show
 * failures with showToastView.
 */
public class MyJsonHttpResponseHandler extends JsonHttpResponseHandler {

    @Override
    public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
    }

    /** A reply that is not a JSON object counts as a failed request. */
    @Override
    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
        onFailure(statusCode, headers, throwable, (JSONObject) null);
    }

    protected void showToastView(String message) {
        Toast.makeText(AppContext.getInstance(), message, Toast.LENGTH_SHORT).show();
    }

    protected void showToastView(int resId) {
        Toast.makeText(AppContext.getInstance(), resId, Toast.LENGTH_SHORT).show();
    }
}
