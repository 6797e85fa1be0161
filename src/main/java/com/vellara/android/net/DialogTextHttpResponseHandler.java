package com.vellara.android.net;

import android.content.Context;

import com.loopj.android.http.TextHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A loopj text handler that parses the reply and hands it to success, or null when the request
 * failed or the reply was no JSON object.
 */
public abstract class DialogTextHttpResponseHandler extends TextHttpResponseHandler {

    protected final Context context;

    public DialogTextHttpResponseHandler(Context context) {
        this.context = context;
    }

    public abstract void success(JSONObject json);

    @Override
    public void onSuccess(int statusCode, Header[] headers, String responseString) {
        JSONObject json = null;
        if (responseString != null) {
            try {
                json = new JSONObject(responseString);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        success(json);
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
        success(null);
    }
}
