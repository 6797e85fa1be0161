package com.vellara.android.utils.callback;

/**
 * A StringCallback to subclass in place: onResult receives the server's reply.
 */
public abstract class ResultCallback implements StringCallback {
}
