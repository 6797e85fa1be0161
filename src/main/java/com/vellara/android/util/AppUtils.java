package com.vellara.android.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.igexin.sdk.PushManager;
import com.umeng.analytics.MobclickAgent;
import com.vellara.android.AppPreferences;
import com.vellara.android.R;
import com.vellara.android.activity.LoginActivity;
import com.vellara.android.utils.http.ApiCalls;

/**
 * The older name of utils.format.AppUtils, with the names the older screens call.
 */
public class AppUtils extends com.vellara.android.utils.format.AppUtils {

    /** Grouped, two decimals: 1234.5 -> "1,234.50". */
    public static String formatAmount(Double money) {
        return formatGrouped(money);
    }

    public static String formatMoney(Double money) {
        return formatGrouped(money);
    }

    public static String formatNumber(Double number) {
        return formatGrouped(number);
    }

    /** Rates and percentages: 12.50 -> "12.5", 30.0 -> "30". */
    public static String formatDecimal(Double value) {
        return formatTrimmedDecimals(value);
    }

    /** For an amount field: 1234.5 -> "1234.50". */
    public static String formatInputAmount(Double money) {
        return formatTwoDecimals(money);
    }

    public static void hideSoftInput(Context context, View view) {
        hideKeyboard(context, view);
    }

    public static boolean isAppInstalled(Context context, String packageName) {
        return isPackageInstalled(context, packageName);
    }

    public static boolean isLoggedIn(Context context) {
        return isLoggedIn();
    }

    public static boolean isCertified(Context context) {
        return isCertified();
    }

    /** Returns null for a valid phone number, otherwise the message to show. */
    public static String validatePhone(String phone) {
        return validatePhoneNumber(phone);
    }

    public static boolean isValidCode(String code) {
        return isSixDigits(code);
    }

    /** Loads the activities (banners) of one type into the session. */
    public static void loadActivities(Context context, int activitiesUseType) {
        loadBannerByType(context, activitiesUseType);
    }

    /** Start-up loads of the home screen: the system params. */
    public static void init(Context context) {
        loadSystemParams(context);
    }

    /** Logging out here only forgets the session; nothing is sent. */
    public static void setLoggedIn(Context context, boolean loggedIn) {
        if (!loggedIn) {
            clearLoginPrefs(context);
        }
    }

    /** The session has expired: forget it and open the login screen. */
    public static void requireLogin(Activity activity, boolean finish) {
        setLoggedIn(activity, false);
        ToastUtils.showToast(activity, activity.getString(R.string.OAUTH_AccessToken_SXPIRED));
        activity.startActivity(new Intent(activity, LoginActivity.class));
        if (finish) {
            activity.finish();
        }
    }

    public static boolean isPushEnabled(Context context) {
        return AppPreferences.getInstance().isPushTurnedOn2(context);
    }

    /** Sends the push client id of a logged-in user to the server (saveUserDevicesInfo). */
    public static void registerPush(Context context) {
        String clientId = PushManager.getInstance().getClientid(context);
        if (isLoggedIn() && !StringUtils.isEmpty(clientId)) {
            ApiCalls.saveDeviceToken(context, clientId);
        }
    }

    /** Counts the start of the app under its launch type in the analytics. */
    public static void reportChannel(Context context, int type) {
        MobclickAgent.onEvent(context, "app_channel", String.valueOf(type));
    }
}
