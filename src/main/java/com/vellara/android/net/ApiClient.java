package com.vellara.android.net;

/**
 * The same request entry as api.ApiClient.
 */
public class ApiClient extends com.vellara.android.api.ApiClient {
}
