/*
 * Sends the app's API calls and interprets their results. buildRequestJson merges RequestSigner's
 * base fields with the caller's data, signs the merged map and serializes it to JSON. request and
 * requestWithProgress hand that string to AsyncHttpHelper.postJson and pass the response JSON, as
 * text, to a StringCallback. The handleResult overloads then read a parsed TotalResultObject: on
 * success they store any returned login ID, and on failure they lead to re-login, a logout
 * confirmation dialog or a toast. post is a separate blocking path that uses its own HttpClient.
 */
package com.vellara.android.http;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.loopj.android.http.JsonHttpResponseHandler;
import com.networkbench.agent.impl.instrumentation.NBSInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.vellara.android.App;
import com.vellara.android.AppPreferences;
import com.vellara.android.activities.account.AccountActivity;
import com.vellara.android.bean.TotalResultObject;
import com.vellara.android.utils.callback.StringCallback;
import com.vellara.android.utils.common.ValidateUtils;
import com.vellara.android.utils.common.manager.ToastManager;
import com.vellara.android.utils.dialog.DialogHelper;
import com.vellara.android.utils.format.AppUtils;
import com.vellara.android.view.ProgressHUD;

import java.io.IOException;
import java.util.Map;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.util.EntityUtils;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 接口调用类 <br/>
 */
@NBSInstrumented
public class ApiCaller {

  private static final String CHARSET_NAME = "UTF-8";
  private static final int SOCKET_BUFFER_SIZE = 8192;
  /**
   * Both timeouts are in milliseconds, so a stalled connect or read fails after 20 seconds.
   */
  private static final int CONNECT_TIMEOUT_MS = 20000;
  private static final int SOCKET_TIMEOUT_MS = 20000;

  /**
   * Builds a fresh client on every call, so post shares no connection or settings with the
   * asynchronous client in AsyncHttpHelper.
   */
  public static HttpClient createHttpClient() {
    BasicHttpParams params = new BasicHttpParams();
    HttpConnectionParams.setConnectionTimeout(params, CONNECT_TIMEOUT_MS);
    HttpConnectionParams.setSoTimeout(params, SOCKET_TIMEOUT_MS);
    HttpConnectionParams.setSocketBufferSize(params, SOCKET_BUFFER_SIZE);
    return new DefaultHttpClient(params);
  }

  /**
   * Blocking POST of a prebuilt entity, so it must run off the main thread. The body is decoded as
   * UTF-8 only for status 200; any other status returns null, and transport failures surface as
   * the declared exceptions.
   */
  public static String post(String url, HttpEntity requestEntity) throws ClientProtocolException, IOException,
    JSONException {
    /************ POST TO SERVER *************/
    HttpClient httpClient = createHttpClient();

    // Building post parameters
    HttpPost httpPost = new HttpPost(url);
    httpPost.setHeader("Accept", "application/json");
    httpPost.setHeader("Content-type", "application/json");

    // set request body
    httpPost.setEntity(requestEntity);

    // execute
    final HttpResponse httpResponse = NBSInstrumentation.execute(httpClient, httpPost);
    if (httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
      return new String(EntityUtils.toByteArray(httpResponse.getEntity()), CHARSET_NAME);
    }

    return null;
  }

  /**
   * Posts a signed request while a progress HUD shows the hintId string. Without a network it
   * returns at once, with no toast and no callback. On failure it only closes the HUD and shows a
   * toast, so callback runs only for a non-null success response.
   */
  public static void requestWithProgress(final Context context, int hintId, final Function function,
    Map<String, Object> data, final StringCallback callback) {
    if (isNetworkAvailable()) {
      final ProgressHUD hud =
        ProgressHUD.show(context, context.getResources().getString(hintId), false, new DialogInterface.OnCancelListener() {

          @Override
          public void onCancel(DialogInterface dialog) {
            dialog.dismiss();
            // Cancelling the HUD cancels, with interruption, every request the shared client holds
            // for this context, not only this one.
            AsyncHttpHelper.getClient().cancelRequests(context, true);
          }

        });

      String jsonString;
      jsonString = buildRequestJson(function, data);

      try {
        AsyncHttpHelper.postJson(context, jsonString, new JsonHttpResponseHandler() {
          @Override
          public void onSuccess(int statusCode, Header[] headers, JSONObject responseJson) {
            // A failure to close the HUD is only logged and does not stop the result from being
            // delivered.
            try {
              hud.dismiss();
            } catch (Exception e) {
              e.printStackTrace();
            }

            String result = null;
            // A null body ends with a data-failure toast and no callback call.
            if (responseJson == null) {
              ToastManager.getInstance(context).showType(ToastManager.ToastType.DATA_GET_FAILED);
              return;
            }
            result =
              !(responseJson instanceof JSONObject) ? responseJson.toString() : NBSJSONObjectInstrumentation.toString(responseJson);
            // The JSON is passed on as a string, so callers parse it themselves.
            callback.onResult(result);
          }

          @Override
          public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
            try {
              hud.dismiss();
              ToastManager.getInstance(context).showType(ToastManager.ToastType.NETWORK_CONNECTION_EXCEPTION);
            } catch (Exception e) {
              e.printStackTrace();
            }
          }

          @Override
          public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
            try {
              hud.dismiss();
              ToastManager.getInstance(context).showType(ToastManager.ToastType.NETWORK_CONNECTION_EXCEPTION);
            } catch (Exception e) {
              e.printStackTrace();
            }
          }
        });
      } catch (Exception e) {
        // postJson can throw while building the entity; closing the HUD here keeps it from staying
        // on screen with no request running.
        hud.dismiss();
        e.printStackTrace();
      }
    }
  }

  /**
   * Posts a signed request without a HUD. Both failure overloads show a toast and then call
   * callback with null, so callers must handle null. A null success body, however, gets only a
   * toast and no callback.
   */
  public static void request(final Context context, final Function function, Map<String, Object> data,
    final StringCallback callback) {
    // 若没有网络则弹出提示，不发送请求
    if (!isNetworkAvailable()) {
      ToastManager.getInstance(context).showType(ToastManager.ToastType.NETWORK_CONNECTION_FAILED);
      return;
    }

    String jsonString;
    jsonString = buildRequestJson(function, data);

    try {
      AsyncHttpHelper.postJson(context, jsonString, new JsonHttpResponseHandler() {
        @Override
        public void onSuccess(int statusCode, Header[] headers, JSONObject responseJson) {

          if (responseJson == null) {
            ToastManager.getInstance(context).showType(ToastManager.ToastType.DATA_GET_FAILED);
            return;
          }
          String result =
            !(responseJson instanceof JSONObject) ? responseJson.toString() : NBSJSONObjectInstrumentation.toString(responseJson);
          callback.onResult(result);
        }

        @Override
        public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
          ToastManager.getInstance(context).showType(ToastManager.ToastType.NETWORK_CONNECTION_EXCEPTION);
          callback.onResult(null);
        }

        @Override
        public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
          ToastManager.getInstance(context).showType(ToastManager.ToastType.NETWORK_CONNECTION_EXCEPTION);
          callback.onResult(null);
        }
      });
    } catch (Exception e) {
      // If postJson throws, the stack trace is logged and callback is never called.
      e.printStackTrace();
    }
  }

  /**
   * Builds a body without loginID. The signature is computed over the merged map before signCode
   * is added. A caller key that matches a base key replaces that value but keeps its position in
   * the signed order. For example, data {"random": x} replaces the generated random value.
   */
  public static String buildRequestJson(final Function function, Map<String, Object> data) {
    Map<String, Object> base = RequestSigner.buildBaseParams(function);
    if (data != null)
      base.putAll(data);

    String jsonString;
    String signCode = RequestSigner.sign(base);
    base.put("signCode", signCode);

    // 输出请求参数
    JSONObject jsonObject = new JSONObject(base);
    jsonString = !(jsonObject instanceof JSONObject) ? jsonObject.toString() : NBSJSONObjectInstrumentation.toString(jsonObject);

    return jsonString;
  }

  /**
   * The flag chooses whether the stored loginID is among the base fields; signCode is added either
   * way.
   */
  public static String buildRequestJson(final Function function, Map<String, Object> data, boolean sign) {
    Map<String, Object> base = RequestSigner.buildBaseParams(function, sign);
    if (data != null)
      base.putAll(data);

    String jsonString;
    String signCode = RequestSigner.sign(base);
    base.put("signCode", signCode);

    // 输出请求参数
    JSONObject jsonObject = new JSONObject(base);
    jsonString = !(jsonObject instanceof JSONObject) ? jsonObject.toString() : NBSJSONObjectInstrumentation.toString(jsonObject);

    return jsonString;
  }

  /**
   * 生成需要登录的请求json
   */
  public static String buildSignedRequestJson(final Function function, Map<String, Object> data) {
    return buildRequestJson(function, data, true);
  }

  public static String buildRequestJson(final Function function) {
    // The one-argument form includes loginID, unlike buildRequestJson(function, data), which
    // leaves it out.
    return buildRequestJson(function, null, true);
  }

  /**
   * Uses the application context held by App. No active network counts as unavailable, while a
   * network that is still connecting counts as available, so a request can still reach the failure
   * callbacks.
   */
  private static boolean isNetworkAvailable() {
    ConnectivityManager cm =
      (ConnectivityManager) App.getInstance().getSystemService(Context.CONNECTIVITY_SERVICE);
    NetworkInfo netInfo = cm.getActiveNetworkInfo();
    return netInfo != null && netInfo.isConnectedOrConnecting();
  }

  /**
   * Returns true only when getResult is true. On success, a non-empty login ID overwrites the
   * stored one, which keeps preferences in step with the latest ID returned.
   */
  public static <T> boolean handleResult(Activity activity, TotalResultObject<T> result, int requestCode) {
    boolean isSuccess = false;

    if (result == null) {
      return false;
    }

    if (result.getResult()) {
      isSuccess = true;
      if (!ValidateUtils.isEmpty(result.getLoginID())) {
        AppPreferences.getInstance().setLoginId(result.getLoginID());
      }
    } else {
      if (result.getResultCode() == 5) {
        // 登录信息过期，需要重新登录
        handleLoginTimeout(activity);
      } else if (result.getResultCode() == 45) {
        // 弹出提示框，确认后退出登录
        showMessageDialog(activity, result.getResultMessage());
      } else {
        // Any other failure code shows the server's message as a toast.
        ToastManager.getInstance(activity).showText(result.getResultMessage());
      }
    }
    return isSuccess;
  }

  /**
   * Same branching as the Activity overload, for callers that have only a Context.
   */
  public static <T> boolean handleResult(Context context, TotalResultObject<T> result) {
    boolean isSuccess = false;

    if (result == null) {
      return false;
    }

    if (result.getResult()) {
      isSuccess = true;
      if (!ValidateUtils.isEmpty(result.getLoginID())) {
        AppPreferences.getInstance().setLoginId(result.getLoginID());
      }
    } else {
      if (result.getResultCode() == 5) {
        // 登录信息过期，需要重新登录
        handleLoginTimeout(context);
      } else if (result.getResultCode() == 45) {
        // 弹出提示框，确认后退出登录
        showMessageDialog(context, result.getResultMessage());
      } else {
        ToastManager.getInstance(context).showText(result.getResultMessage());
      }
    }
    return isSuccess;
  }

  /**
   * Shows the login-timeout toast, then opens AccountActivity with a launchMode extra.
   */
  public static void handleLoginTimeout(Context context) {
    ToastManager.getInstance(context).showType(ToastManager.ToastType.LOGIN_TIMEOUT);
    Intent intent = new Intent(context, AccountActivity.class);
    intent.putExtra("launchMode", "leap.task");
    context.startActivity(intent);
  }

  public static <T> void showMessageDialog(final Context context, String message) {
    // The dialog has an empty title. Confirming logs the user out through AppUtils, and onFinish
    // does nothing.
    DialogHelper.showConfirmDialog(context, "", message, false, new DialogHelper.DialogCallback() {

      @Override
      public void onNext() {
        AppUtils.logout(context);
      }

      @Override
      public void onFinish() {
      }
    });
  }

}
