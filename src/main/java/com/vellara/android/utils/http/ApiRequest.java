/*
 * Collects a server function name, its parameters and a login flag, and turns them into a signed
 * JSON request body through RequestSigner.
 */
package com.vellara.android.utils.http;

import java.util.LinkedHashMap;

import okhttp3.RequestBody;

public class ApiRequest {

    private String function;
    /**
     * Stays null until the first addParam, and a null map makes the signer send only the base
     * fields. Insertion order matters because the signature concatenates values in this order.
     */
    private LinkedHashMap<String, Object> params;
    /**
     * When true, the signer adds the stored loginID if one is set.
     */
    private boolean needLogin = true;

    public ApiRequest() {
    }

    public ApiRequest(Enum function) {
        this.function = function.toString();
    }

    public ApiRequest(String function) {
        this.function = function;
    }

    public ApiRequest(String function, boolean needLogin) {
        this.function = function;
        this.needLogin = needLogin;
    }

    /**
     * Returns this for chaining. A repeated key replaces the value but keeps its first position in
     * the order.
     */
    public ApiRequest addParam(String key, Object value) {
        if (params == null)
            params = new LinkedHashMap<>();
        params.put(key, value);
        return this;
    }

    public LinkedHashMap<String, Object> getParams() {
        return params;
    }

    /**
     * Keeps the caller's map by reference, so later addParam calls write into that same map.
     */
    public void setParams(LinkedHashMap<String, Object> params) {
        this.params = params;
    }

    public String getFunction() {
        return function;
    }

    public void setFunction(String function) {
        this.function = function;
    }

    public boolean isNeedLogin() {
        return needLogin;
    }

    public ApiRequest setNeedLogin(boolean needLogin) {
        this.needLogin = needLogin;
        return this;
    }

    public RequestBody toRequestBody() {
        return RequestSigner.createSignedRequest(function, params, needLogin);
    }
}
