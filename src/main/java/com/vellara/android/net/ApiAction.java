package com.vellara.android.net;

/**
 * The same function names as api.ApiAction (http.Function values).
 */
public class ApiAction extends com.vellara.android.api.ApiAction {
}
