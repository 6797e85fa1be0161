/*
 * Holds the network error codes and user-facing messages, and turns a code plus message into UI
 * action. Both handleError overloads show a non-empty message first. They then open
 * AccountActivity for the account code (65) or the login-timeout code (5) and return false, while
 * any other code returns true. The overload that takes only a Context also clears the stored
 * session before the timeout redirect, and it is the one HttpSubscriber calls.
 */
package com.vellara.android.utils.http;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.vellara.android.AppPreferences;
import com.vellara.android.activities.account.AccountActivity;
import com.vellara.android.utils.base.ToastHandler;
import com.vellara.android.utils.input.ToastHelper;

public class HttpErrorHandler {
  public static final int CODE_UNKNOWN = -1;

  public static final int CODE_SUCCESS = 1;

  public static final int CODE_NETWORK_ERROR = 2;
  public static final String MSG_NETWORK_FAILED = "网络连接失败，请检查网络设置";

  public static final int CODE_SERVER_ERROR = 4;
  public static final String MSG_SERVER_EXCEPTION = "服务器连接异常,请稍后重新尝试!";

  public static final int CODE_SERVER_BUSY = 4;
  public static final String MSG_NO_NETWORK = "没有发现可用的网络,请检查您的网络连接!";

  public static final int CODE_LOGIN_TIMEOUT = 5;
  public static final String MSG_LOGIN_TIMEOUT = "登录超时，请重新登录";

  public static final String MSG_SERVER_BUSY = "服务器出错啦，请稍后重试...";
  public static final int CODE_NETWORK_ENV = 6;
  public static final String MSG_NETWORK_ENV = "网络环境错误，请确认你的网络环境";

  public static final int CODE_ACCOUNT = 65;
  public static final int CODE_ACCOUNT_ALT = 65;

  /**
   * Returns false when context is null, and nothing is shown in that case. A null or failing
   * callback is only logged, and only when there is a message to show.
   */
  public static boolean handleError(Context context, ToastHandler callback, int errorCode, String message) {
    if (context != null) {
      try {
        if (!TextUtils.isEmpty(message)) {
          callback.showText(message);
        }
      } catch (Exception e) {
        e.printStackTrace();
      }

      switch (errorCode) {
        case HttpErrorHandler.CODE_ACCOUNT:
          openAccountScreen(context);
          return false;
        case HttpErrorHandler.CODE_LOGIN_TIMEOUT:
          openLeapAccount(context);
          return false;
      }

      return true;
    }

    return false;
  }

  /**
   * Unlike the overload above, it has no null check on context, and it clears the saved session
   * before the login-timeout redirect.
   */
  public static boolean handleError(Context context, int errorCode, String message) {
    try {
      if (!TextUtils.isEmpty(message)) {
        ToastHelper.show(context, message);
      }
    } catch (Exception e) {
      e.printStackTrace();
    }

    switch (errorCode) {
      case HttpErrorHandler.CODE_ACCOUNT:
        openAccountScreen(context);
        return false;
      case HttpErrorHandler.CODE_LOGIN_TIMEOUT:
        AppPreferences.getInstance().clearSession();
        openLeapAccount(context);//leapAccount
        return false;
    }

    return true;
  }

  private static void openAccountScreen(Context context) {
    final Intent intent = new Intent(context, AccountActivity.class);
    intent.putExtra(AccountActivity.TAG, AccountActivity.MODE_ABNORMAL_LOGIN);
    context.startActivity(intent);
  }

  private static void openLeapAccount(Context context) {
    final Intent intent = new Intent(context, AccountActivity.class);
    intent.putExtra("launchMode", "leap.task");
    context.startActivity(intent);
  }
}
