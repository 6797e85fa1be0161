/*
 * Builds the JSON request bodies sent to the server and signs them. A body starts from base
 * fields: function, mcId, version, a random nonce and, when login is wanted and an id is stored,
 * loginID. The caller's parameters follow, and the body ends with a signCode computed over the
 * values in map order plus the secondary key from SignKeyManager. Because a LinkedHashMap keeps
 * that order, the signature depends on both the order of the fields and their values.
 */
package com.vellara.android.utils.http;

import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.vellara.android.App;
import com.vellara.android.AppPreferences;
import com.vellara.android.utils.model.LogUtils;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Random;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

@NBSInstrumented
public class RequestSigner {

    private static final MediaType jsonType = MediaType.parse("application/json; charset=utf-8");
    private static final String signCodeKey = "signCode";

    private static String randomNonce() {
        // A fresh decimal number from 0 to 99,999,999 per request, so two otherwise identical
        // bodies get different signatures.
        return String.valueOf(new Random().nextInt(100000000));
    }

    private static LinkedHashMap<String, Object> buildBaseParams(String function, boolean needLogin) {
        LinkedHashMap<String, Object> baseParams = new LinkedHashMap<>();
        baseParams.put("function", function);
        baseParams.put("mcId", getOsVersion());
        baseParams.put("version", getAppVersion());
        baseParams.put("random", randomNonce());

        // loginID is skipped when login is not wanted or no id is stored. Callers that set
        // needLogin to false can still pass loginID as an ordinary parameter.
        if (needLogin && !TextUtils.isEmpty(AppPreferences.getInstance().getLoginId())) {
            baseParams.put("loginID", AppPreferences.getInstance().getLoginId());
        }
        return baseParams;
    }

    public static RequestBody createRequest(String function) {
        return createSignedRequest(function, null, true);
    }

    public static RequestBody createRequestWithLoginFlag(String function, boolean needLogin) {
        return createSignedRequest(function, null, needLogin);
    }

    public static RequestBody createSignedRequest(String function, LinkedHashMap<String, Object> additionalParams, boolean needLogin) {
        LinkedHashMap<String, Object> mapJson = buildBaseParams(function, needLogin);

        if (additionalParams != null) {
            // A key that is already among the base fields keeps its base position but takes the
            // caller's value. New keys follow in the caller's order.
            mapJson.putAll(additionalParams);
        }

        // The signature is computed before signCode is added, so it covers every field except
        // function. Example: base values m, v and r, plus a parameter pageNo of 1, sign the text
        // mvr1 followed by the secondary key.
        mapJson.put(signCodeKey, computeSignature(mapJson));
        JSONObject jsonObject = new JSONObject(mapJson);
        LogUtils.verbose("network", jsonObject.toString());

        return RequestBody.create(jsonType, jsonObject.toString());
    }

    /**
     * Returns the function name directly followed by the parameters as JSON text, with no base
     * fields and no signature.
     */
    public static String buildQueryString(String function, LinkedHashMap<String, Object> params) {
        StringBuilder sb = new StringBuilder();
        sb.append(function).append(new JSONObject(params).toString());
        return sb.toString();
    }

    /**
     * Same steps as createSignedRequest, with login always on.
     */
    public static RequestBody createLoginRequest(String function, LinkedHashMap<String, Object> params) {
        LinkedHashMap<String, Object> mapJson = buildBaseParams(function, true);

        if (params != null) {
            mapJson.putAll(params);
        }

        mapJson.put(signCodeKey, computeSignature(mapJson));
        JSONObject jsonObject = new JSONObject(mapJson);
        LogUtils.verbose("network", jsonObject.toString());

        return RequestBody.create(jsonType, jsonObject.toString());
    }

    // Concatenates every value except "function" and the signature itself, appends the native key and hashes it.
    private static String computeSignature(Map<String, Object> params) {
        StringBuilder paramsSb = new StringBuilder();

        for (String key : params.keySet()) {
            if (!"function".equals(key) && !signCodeKey.equals(key)) {
                paramsSb.append(params.get(key));
            }
        }
        paramsSb.append(SignKeyManager.getInstance().getSecondaryKey());

        return CryptoUtils.md5(paramsSb.toString());
    }

    private static String getOsVersion() {
        return "Android " + Build.VERSION.RELEASE;
    }

    private static String getAppVersion() {
        // Falls back to an empty version string when the package lookup fails.
        String version = "";
        try {
            version = App.getInstance().getApplicationContext().getPackageManager().getPackageInfo(
                    App.getInstance().getApplicationContext().getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace(System.err);
        }
        return version;
    }
}
