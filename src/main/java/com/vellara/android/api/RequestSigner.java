package com.vellara.android.api;

import android.content.Context;

import com.vellara.android.http.Function;

import java.util.Map;

/**
 * The older screens' names for http.RequestSigner: the base fields of a request (function, system
 * version, app version, random), to which the caller adds its fields and then sign(map).
 */
public class RequestSigner extends com.vellara.android.http.RequestSigner {

    public static Map<String, Object> createParams(Context context, Function function) {
        return buildBaseParams(function);
    }

    public static Map<String, Object> createBaseParams(Context context, Function function) {
        return buildBaseParams(function);
    }

    public static Map<String, Object> buildParams(Context context, Function function) {
        return buildBaseParams(function);
    }
}
