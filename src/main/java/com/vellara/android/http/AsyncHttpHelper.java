/*
 * Holds the one asynchronous HTTP client that all API calls share and wraps its post and get
 * calls. postJson puts the signed JSON string from ApiCaller into a UTF-8 entity and always sends
 * it to the single base URL from BaseUrlConfig, so the function name inside the body selects the
 * API, not the path. The get overloads pass straight through to the same client.
 */
package com.vellara.android.http;

import android.content.Context;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.BinaryHttpResponseHandler;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.ResponseHandlerInterface;

import com.vellara.android.utils.http.api.BaseUrlConfig;

import org.apache.http.entity.StringEntity;

/**
 * 异步网络请求辅助类
 */
public class AsyncHttpHelper {
  public static final String EMPTY_A = "";
  private static final String EMPTY_L = EMPTY_A;
  private static final String JSON_CONTENT_TYPE = "application/json";
  private static final String UNDERSCORE = "_";

  private static final String PATH_SEPARATOR = "/";
  public static final String HTTP_PREFIX = "http://";
  public static final String HTTPS_PREFIX = "https://";

  //请求超时时间
  private static final int TIMEOUT_MS = 30000;

  /**
   * Created once per process and shared, which lets ApiCaller cancel requests by context through
   * getClient.
   */
  private static AsyncHttpClient client = new AsyncHttpClient();

  static {
    // Runs when the class is first loaded, before any request can be sent, so every request gets
    // the 30-second timeout.
    client.setTimeout(TIMEOUT_MS);
  }

  public static AsyncHttpClient getClient() {
    return client;
  }

  /**
   * The StringEntity constructor can throw for an unsupported charset, which is why this declares
   * Exception. Headers are passed as null, so the only type information sent comes from the
   * entity's content type.
   */
  public static void postJson(Context context, String jsonString, ResponseHandlerInterface resHandler) throws Exception {
    // 以json格式发送
    StringEntity jsonEntity = new StringEntity(jsonString, "utf-8");
    jsonEntity.setContentType(JSON_CONTENT_TYPE);
    client.post(context, BaseUrlConfig.getInstance().getUrl(), jsonEntity, null, resHandler);
  }

  public static void get(String url, AsyncHttpResponseHandler resHandler) {
    client.get(url, resHandler);
  }

  public static void get(String url, RequestParams params, AsyncHttpResponseHandler resHandler) {
    client.get(url, params, resHandler);
  }

  public static void get(String url, JsonHttpResponseHandler resHandler) {
    client.get(url, resHandler);
  }

  public static void get(String url, RequestParams params, JsonHttpResponseHandler resHandler) {
    client.get(url, params, resHandler);
  }

  public static void get(String url, BinaryHttpResponseHandler resHandler) {
    client.get(url, resHandler);
  }

  /**
   * 帮助中心的地址
   */
  public final static String LIFE_HELP_CENTER_URL = HTTP_PREFIX + "www.lender.example" + PATH_SEPARATOR + "wapHelp"
    + PATH_SEPARATOR + "queryLifeHelpCenterList";

  public static final String EMPTY_B = EMPTY_A;

  public static final String EMPTY_F = EMPTY_B;
}
