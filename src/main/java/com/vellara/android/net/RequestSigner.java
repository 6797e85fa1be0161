package com.vellara.android.net;

/**
 * The same signer as api.RequestSigner (http.RequestSigner).
 */
public class RequestSigner extends com.vellara.android.api.RequestSigner {
}
