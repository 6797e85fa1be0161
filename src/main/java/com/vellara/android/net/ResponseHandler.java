/*
 * Turns every loopj outcome into a single onJsonSuccess call. A JSON object reply is passed
 * through. Array replies, plain text replies and all failures pass null, so a subclass tests for
 * null instead of overriding the failure methods.
 */
package com.vellara.android.net;

import android.content.Context;

import com.loopj.android.http.JsonHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * A loopj JSON handler that hands the reply object to onJsonSuccess, or null when the request
 * failed or the reply was no JSON object.
 */
public abstract class ResponseHandler extends JsonHttpResponseHandler {

    protected final Context context;

    public ResponseHandler(Context context) {
        this.context = context;
    }

    /**
     * Called exactly once per request; null means failure, or a reply that was not a JSON object.
     */
    public abstract void onJsonSuccess(JSONObject json);

    @Override
    public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
        onJsonSuccess(response);
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, JSONArray response) {
        // An array reply is not accepted and is reported as null, just like a failure.
        onJsonSuccess(null);
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, String responseString) {
        // Text that could not be parsed as JSON also ends as null.
        onJsonSuccess(null);
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
        // The error body, status code and throwable are all dropped, so subclasses cannot tell an
        // HTTP error from a malformed reply.
        onJsonSuccess(null);
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONArray errorResponse) {
        // Array error bodies are discarded in the same way.
        onJsonSuccess(null);
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
        // Reached when the failure carries raw text or no body; that text is discarded too.
        onJsonSuccess(null);
    }
}
