/*
 * Builds the fields every API request carries and signs them. buildBaseParams puts the function
 * name, system and app versions, a random value and, if asked, the stored login ID into an
 * insertion-ordered map. ApiCaller then adds its own fields and calls sign, whose result depends
 * on that order.
 */
package com.vellara.android.http;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.vellara.android.App;
import com.vellara.android.AppPreferences;
import com.vellara.android.utils.http.CryptoUtils;
import com.vellara.android.utils.http.SignKeyManager;

import java.security.SecureRandom;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Http签名工具类
 */
public class RequestSigner {

  private static final SecureRandom RANDOM = new SecureRandom();

  public static String randomString() {
    // Uniform from 0 to 99,999,999 and written without padding, so 42 becomes "42".
    int nextInt = RANDOM.nextInt(100000000);
    return String.valueOf(nextInt);
  }

  public static Map<String, Object> buildBaseParams(final Function function, boolean isNeedLoginID) {
    // LinkedHashMap keeps insertion order, which gives sign a stable concatenation order.
    Map<String, Object> data = new LinkedHashMap<String, Object>();
    data.put("function", function.toString());
    data.put("", AppPreferences.getSystemVersion());
    data.put("version", getAppVersion());
    data.put("random", randomString());
    if (isNeedLoginID) {
      data.put("loginID", AppPreferences.getInstance().getLoginId());
    }
    return data;
  }

  /*
    * 获取app版本号
    */
  private static String getAppVersion() {
    String versionName = "";

    try {

      PackageInfo pi = App.getInstance().getApplicationContext().getPackageManager().getPackageInfo(
        App.getInstance().getPackageName(),
        0);
      versionName = pi.versionName;
    } catch (PackageManager.NameNotFoundException e) {
      // If the package lookup fails, the version stays empty and the request is still built.
      e.printStackTrace(System.err);
    }
    return versionName;
  }

  /**
   * Joins the values in map order, skipping function and signCode, appends the secondary key and
   * returns the MD5 of the result. For example, values v1, v2 and v3 give md5("v1v2v3" + key). A
   * null value is appended as the text "null".
   */
  public static String sign(Map<String, Object> params) {
    StringBuilder builder = new StringBuilder();
    for (String key : params.keySet()) {
      if (!"function".equals(key) && !"signCode".equals(key)) {
        builder.append(params.get(key));
      }
    }
    builder.append(SignKeyManager.getInstance().getSecondaryKey());
    return CryptoUtils.md5(builder.toString());
  }

  public static Map<String, Object> buildBaseParams(final Function function) {
    return buildBaseParams(function, false);
  }
}
