package com.vellara.android.api;

/**
 * How ApiRequester.send reports: onBefore when the request starts, then onSuccess with the reply
 * text or onFailed, then onAfter.
 */
public abstract class RequestCallback {

    public void onBefore() {
    }

    public void onAfter() {
    }

    public abstract void onSuccess(String response);

    public abstract void onFailed(ApiException exception);
}
