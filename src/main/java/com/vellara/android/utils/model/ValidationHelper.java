/*
 * Checks preconditions before a screen acts: network presence, login form fields, login state, and
 * the shape of an API result. Form checks return a localized error message, or null when the input
 * passes. The login checks read the stored login id and user info from AppPreferences; when either
 * is missing, most of them show a toast and open AccountActivity, each with a different login
 * mode. handleApiModel saves any login id a response carries before passing the result code to
 * HttpErrorHandler.
 */
package com.vellara.android.utils.model;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import com.vellara.android.AppPreferences;
import com.vellara.android.App;
import com.vellara.android.R;
import com.vellara.android.activities.account.AccountActivity;
import com.vellara.android.bean.ApiModel;
import com.vellara.android.utils.common.ValidateUtils;
import com.vellara.android.utils.common.manager.ToastManager;
import com.vellara.android.utils.http.HttpErrorHandler;
import com.vellara.android.utils.input.ToastHelper;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 网络、登录状态、表单及接口结果校验工具
 */
public class ValidationHelper {


    public static class NetworkCheck {
        public static boolean checkNetwork(Context context) {
            // When App reports no network, this shows a short toast and returns false; otherwise
            // it returns true with no toast.
            if (!App.getInstance().isNetworkAvailable()) {
                Toast.makeText(context, "没有发现可用的网络,请检查您的网络连接!",
                        Toast.LENGTH_SHORT).show();
                return false;
            } else {
                return true;
            }
        }
    }

    /**
     * 账户数据验证工具类
     *
     */

    public static class AccountValidator {

        public static String validateLoginForm(String phone, String password) {
            // Both fields are checked, but the phone message wins. An empty phone with an empty
            // password gives the phone message; a valid phone with a 5-character password gives
            // the password message; both valid gives null.
            String result = validatePhone(phone);
            String result2 = validatePassword(password);
            if (TextUtils.isEmpty(result)) {
                result = !TextUtils.isEmpty(result2) ? result2 : null;
            }

            return result;
        }

        public static String validateCode(String code) {
            String result = null;
            Context context = App.getInstance();
            if (TextUtils.isEmpty(code)) {
                result = context.getString(R.string.checked_no_code);
            } else if (code.length() < 6) {
                result = context.getString(R.string.checked_no_code_type);
            }
            return result;
        }

        public static String validatePhone(String phone) {

            String result = null;
            Context context = App.getInstance();
            // The empty check runs first, so PhoneValidator only ever sees non-empty input.
            if (TextUtils.isEmpty(phone)) {
                result = context.getString(R.string.checked_no_phone);
            } else if (!PhoneValidator.isValid(phone)) {
                result = context.getString(R.string.checked_no_phone_type);
            }

            return result;
        }

        public static String validatePassword(String password) {

            String result = null;
            Context context = App.getInstance();
            if (TextUtils.isEmpty(password)) {
                result = context.getString(R.string.checked_no_pwd);
            } else {
                int len = password.length();
                // Length is checked before the pattern, so a 17-character password gets the same
                // message as one that fails the pattern.
                if (len < 6 || len > 16) {
                    result = context.getString(R.string.checked_no_pwd_type);
                } else {

                    String regex1 = "(?![a-z]+$)";
                    String regex2 = "(?![A-Z]+$)";
                    String regex3 = "(?!\\d+$)";
                    String regex4 = "[a-zA-Z0-9]{6,16}$";
                    // Because matches() tests the whole string, the three lookaheads reject input
                    // that is all lowercase, all uppercase or all digits, and any character other
                    // than a letter or digit fails the class. "abcdef" fails, "abc123" and
                    // "ABCdef" pass, and "abc12!" fails.
                    String regex = regex1 + regex2 + regex3 + regex4;
                    Pattern p = Pattern.compile(regex);
                    Matcher m = p.matcher(password);
                    if (!m.matches()) {
                        result = context.getString(R.string.checked_no_pwd_type);
                    }
                }
            }

            return result;

        }

        /**
         * 检测是否已登录，
         */
        public static boolean isLoggedIn() {
            boolean has = false;
            // Both a non-empty login id and stored user info are needed; a login id alone counts
            // as logged out.
            if (!TextUtils.isEmpty(AppPreferences.getInstance().getLoginId()) &&
                    AppPreferences.getInstance().getUserInfo() != null) {
                has = true;
            }
            return has;
        }

        public static boolean checkLoginAndNavigate(Context context) {
            // A null context returns false with no toast or navigation, the same result the caller
            // gets for a logged-out user.
            if (context == null) {
                return false;
            }
            if (!isLoggedIn()) {
                final Context finalContext = context;
                ToastHelper.show(finalContext, finalContext.getString(R.string.please_login));
                // This starts the login screen with no mode extra.
                finalContext
                        .startActivity(new Intent(finalContext, AccountActivity.class));
                return false;
            } else {
                return true;
            }
        }

        public static boolean checkLoginWithMode(Context context) {
            if (context == null) {
                return false;
            }
            if (!isLoggedIn()) {
                final Context finalContext = context;
                ToastHelper.show(finalContext, finalContext.getString(R.string.please_login));
                Intent intent = new Intent(finalContext, AccountActivity.class);
                // This is the same login screen as checkLoginAndNavigate, but it passes mode 3
                // under "vellara.extra.login_mode".
                intent.putExtra("vellara.extra.login_mode", 3);
                finalContext.startActivity(intent);
                return false;
            } else {
                return true;
            }
        }

        public static boolean checkLoginWithBundle(Context context) {
            if (context == null) {
                return false;
            }
            if (!isLoggedIn()) {
                final Context finalContext = context;
                ToastHelper.show(finalContext, finalContext.getString(R.string.please_login));
                Intent intent = new Intent(finalContext, AccountActivity.class);
                Bundle data = new Bundle();
                // The mode goes in through a Bundle, which putExtras merges into the Intent's
                // extras, so the receiver reads it the same way as the putExtra in
                // checkLoginWithMode.
                data.putInt("vellara.extra.login_mode", 4);
                intent.putExtras(data);
                finalContext.startActivity(intent);
                return false;
            } else {
                return true;
            }
        }

        /**
         * 检测是否已登录，没有就提示登录
         */
        public static boolean checkLoginToast(Context context) {
            boolean has = false;
            // This is the same test as isLoggedIn, using ValidateUtils for the empty check, but it
            // only shows a toast through ToastManager and never opens the login screen.
            if ((AppPreferences.getInstance().getUserInfo() != null)
                    && (!ValidateUtils.isEmpty((Object) AppPreferences.getInstance()
                    .getLoginId()))) {
                has = true;
            }
            if (!has) {
                final Context finalContext = context;
                ToastManager.getInstance(finalContext).showText("请登录!");
            }
            return has;
        }

    }

    public static class ApiResultChecker {
        /**
         * 处理接口数据
         */
        public static boolean handleApiModel(Context context, ApiModel model) {
            // A null model gets a generic toast and false, without reaching HttpErrorHandler.
            if (model == null) {
                ToastHelper.show(context, "出了点小问题...");
                return false;
            }
            // The login id is saved before the result code is examined, so a response that reports
            // an error still replaces the stored id when it carries one.
            if (!TextUtils.isEmpty(model.getLoginID())) {
                AppPreferences.getInstance().setLoginId(model.getLoginID());
            }
            return HttpErrorHandler.handleError(context, model.getResultCode(), model.getResultMessage());
        }

        /**
         * 判断是否小于
         */
        public static boolean isLessThan(final int value1, final int value2) {
            return value1 < value2;
        }

        /**
         * 不为0的数字
         */
        public static boolean isNonZeroNumber(final String value) {
            // Empty input gives false; otherwise the text is parsed, so "0.00" gives false and
            // "12.5" gives true. Text that is not a number makes Double.valueOf throw
            // NumberFormatException.
            return !ValidateUtils.isEmpty((Object) value) && Double.valueOf(value) != 0;
        }
    }
}
