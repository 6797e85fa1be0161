/*
 * Static helpers for input checks (phone number, ID card, six-character codes), money formatting,
 * keyboard and clipboard access, device and package queries, and login state. Several methods send
 * asynchronous requests through ApiCaller or ApiCalls, parse the JSON reply with Gson into
 * TotalResultObject, and store accepted data in the AppPreferences singleton. Parse errors are
 * caught inside the callback and reported with a data-handling toast. loadHomeData starts three
 * such requests at once, with no order between their replies. Logout sends its request and then
 * clears the local session without waiting for the reply.
 */
package com.vellara.android.utils.format;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.vellara.android.AppPreferences;
import com.vellara.android.activities.home.HomePageActivity;
import com.vellara.android.bean.ActivitiesInfo;
import com.vellara.android.bean.ActivitiesListDatas;
import com.vellara.android.bean.SystemParamsData;
import com.vellara.android.bean.TotalResultObject;
import com.vellara.android.bean.WelcomeInfoListDatas;
import com.vellara.android.http.ApiCaller;
import com.vellara.android.http.Function;
import com.vellara.android.utils.common.ValidateUtils;
import com.vellara.android.utils.common.manager.ToastManager;
import com.vellara.android.utils.dialog.DialogHelper;
import com.vellara.android.utils.http.ApiCalls;
import com.vellara.android.utils.http.HttpSubscriber;
import com.vellara.android.utils.model.InstallationId;
import com.vellara.android.utils.support.SharedPrefsHelper;
import com.vellara.android.utils.callback.StringCallback;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Pattern;

public class AppUtils {

    /**
     * Returns null when the number is acceptable and an error message string otherwise, so callers
     * test for null rather than a boolean.
     */
    public static String validatePhoneNumber(String phoneNumber) {
        if (ValidateUtils.isEmpty(phoneNumber)) {
            return "手机号码不能为空";
        }
        // find() with only a trailing $ requires the input to end with an optional 0, a 1 and ten
        // more digits: "13812345678" and "013812345678" pass, "1381234567" (ten digits) fails, and
        // any characters before that ending are not checked.
        Pattern pattern = Pattern.compile("0{0,1}1[0-9]{10}$");
        boolean matched = pattern.matcher(phoneNumber).find();
        if (!matched) {
            return "手机号格式不正确";
        }

        return null;
    }

    /**
     * Uses the default locale, so grouping and decimal separators follow the device; under an
     * English locale 1234.5 gives "1,234.50".
     */
    public static String formatGrouped(Double money) {
        return String.format("%,.2f", money);
    }

    public static String formatTwoDecimals(Double money) {
        return String.format("%.2f", money);
    }

    public static String formatOneDecimal(Double money) {
        return String.format("%.1f", money);
    }

    /**
     * Drops trailing zeros from the two-decimal grouped form: 1234.0 becomes "1,234.00" then
     * "1,234", 1234.5 becomes "1,234.50" then "1,234.5", and 1234.56 stays "1,234.56".
     */
    public static String formatTrimmedDecimals(Double money) {
        String result = formatGrouped(money);
        // Only "." is searched for; under a locale whose decimal separator is a comma, indexOf
        // returns -1 and the grouped string is returned unchanged.
        int first = result.indexOf(".");
        if (first != -1) {
            String subOfitemInfo = result.substring(first + 1, result.length());
            if (subOfitemInfo.equals("00")) {
                result = result.substring(0, first);
            } else {
                // The decimal part has two characters here, so this tests whether the second digit
                // is 0 and, if so, keeps the point plus one digit.
                if (subOfitemInfo.substring(1, subOfitemInfo.length()).equals("0")) {
                    result = result.substring(0, first + 2);
                }
            }
        }
        return result;
    }

    public static String getDecimalPart(Double money) {
        // Locale.US fixes "." as the decimal separator, so the text after the last "." is the two
        // rounded decimal digits: 7.5 gives "7.50" and then "50".
        String formattedMoney = String.format(Locale.US, "%,.2f", money);
        // Returned as is when no "." is found.
        String decimalPart = "00";
        int last = formattedMoney.lastIndexOf(".");
        if (last != -1 && last < formattedMoney.length()) {
            decimalPart = formattedMoney.substring(last + 1, formattedMoney.length());
        }
        return decimalPart;
    }

    /**
     * Show keyboard when keyboard is hidden, vice versa.
     */
    public static void toggleKeyboard(Context context) {
        InputMethodManager inputMethodManager = (InputMethodManager) context
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        // Toggles only while the input method manager reports itself active; otherwise the call
        // does nothing.
        if (inputMethodManager.isActive()) {
            inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT,
                    InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    public static void hideKeyboard(Context activity, View view) {
        InputMethodManager inputMethodManager = (InputMethodManager) activity
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        // Flag 0 hides the keyboard however it was shown; the view only supplies the window token.
        inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }
    public static boolean isCertified() {
        // True only when the stored user's certification flag equals 1; any other value counts as
        // not certified.
        return AppPreferences.getInstance().getUserInfo().getIsCertify() == 1;
    }

    /**
     * 判断是否是6位字符串
     */
    public static boolean isSixDigits(String number) {
        // Checks only the length, not the characters: "abcdef" passes, while null or empty input
        // fails.
        return !ValidateUtils.isEmpty(number) && number.length() == 6;
    }

    /**
     * 判断应用程序是否在后台
     */
    public static boolean isAppInBackground(Context context) {
        boolean isBackground = false;
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Only the topmost task is inspected; an empty list leaves the result false, meaning
        // foreground.
        List<ActivityManager.RunningTaskInfo> taskList = am.getRunningTasks(1);
        if (!taskList.isEmpty()) {
            ComponentName topActivity = taskList.get(0).topActivity;
            // The app counts as in the background when another package owns the top activity.
            if (!topActivity.getPackageName().equals(context.getPackageName())) {
                isBackground = true;
            }
        }
        return isBackground;
    }

    /**
     * 获取设备Id 2
     */
    @SuppressLint("HardwareIds")
    public static String getDeviceId2(Context context) {
        String deviceId = "";

        try {
            // Before Android M, an empty ANDROID_ID falls back to the telephony device id; from M
            // on, only ANDROID_ID is read.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                deviceId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
                if (TextUtils.isEmpty(deviceId)) {
                    TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                    deviceId = tm.getDeviceId();
                }
            } else {
                deviceId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            }
            // An empty id, or one equal to this fixed value, is replaced by the per-installation
            // id from InstallationId.
            if (TextUtils.isEmpty(deviceId) || deviceId.equals("9774d56d682e549c")) {
                deviceId = InstallationId.getInstallationId(context);
            }
        } catch (Exception e) {
            // Any exception on this path yields an empty string rather than a partial id.
            e.printStackTrace();
            deviceId = "";
        }

        return deviceId;
    }

    /**
     * 检查是否安装应用
     */
    public static boolean isPackageInstalled(Context context, String packageName) {
        boolean installed = false;
        // Null or empty names return false without querying the package manager.
        if (!TextUtils.isEmpty(packageName)) {
            try {
                // The lookup returns only for a known package; NameNotFoundException means not
                // installed.
                context.getPackageManager().getApplicationInfo(packageName, PackageManager.GET_UNINSTALLED_PACKAGES);
                installed = true;
            } catch (PackageManager.NameNotFoundException e) {
                installed = false;
            }
        }
        return installed;
    }

    public static void loadHomeData(final Context context) {
        // The three requests are independent and may complete in any order; each stores its own
        // reply.
        loadHomeBulletin(context);
        loadBannerByType(context, 16);
        loadBannerByType(context, 17);
    }

    /**
     * 查询APP启动公告的接口
     */
    public static void loadHomeBulletin(final Context context) {
        LinkedHashMap<String, Object> requestParams = new LinkedHashMap<String, Object>();
        // loginID is sent only when a non-empty login id is stored; otherwise the key is left out.
        if (!TextUtils.isEmpty(AppPreferences.getInstance().getLoginId())) {
            requestParams.put("loginID", AppPreferences.getInstance().getLoginId());
        }

        ApiCaller.request(context, Function.getHomeActivityBulletin, requestParams,
                new StringCallback() {

                    @Override
                    public void onResult(String jsonResult) {
                        // Parsing runs inside the callback, so any Gson or storage exception is
                        // caught here and shown as a data-handling toast instead of reaching the
                        // caller.
                        try {
                            saveActivitiesInfo(context, jsonResult);
                        } catch (Exception e) {
                            e.printStackTrace();
                            ToastManager.getInstance(context).showType(ToastManager.ToastType.DATA_HANDLE_EXCEPTION);
                        }
                    }
                });
    }

    protected static void saveActivitiesInfo(final Context context, String jsonResult)
            throws Exception {
        Gson gson = new Gson();
        TotalResultObject<ActivitiesInfo> activitiesModel = new TotalResultObject<ActivitiesInfo>();
        activitiesModel = gson.fromJson(jsonResult,
                new TypeToken<TotalResultObject<ActivitiesInfo>>() {
                }.getType());
        // The bulletin is saved only when handleResult accepts the reply and the data is non-null;
        // otherwise the stored advertisement is not touched.
        if (ApiCaller.handleResult(context, activitiesModel)) {
            ActivitiesInfo bulletinData = activitiesModel.getData();
            if (bulletinData != null) {
                AppPreferences.getInstance().saveAdvertisement(bulletinData);
            }
        }
    }

    /**
     * 根据type 查询落地页Banner广告
     *
     * @param context           上下文
     * @param activitiesUseType
     */
    public static void loadBannerByType(final Context context, final int activitiesUseType) {
        // Same request, with no completion callback.
        loadBannerWithCallback(context, activitiesUseType, null);
    }

    /**
     * 根据type 查询落地页Banner广告
     */
    public static void loadBannerWithCallback(final Context context, final int activitiesUseType, final DialogHelper.DialogCallback callback) {
        Map<String, Object> requestParams = new LinkedHashMap<String, Object>();
        // The type is sent as bannerType and also used when the returned list is saved.
        requestParams.put("bannerType", activitiesUseType);
        if (!TextUtils.isEmpty(AppPreferences.getInstance().getLoginId())) {
            requestParams.put("loginID", AppPreferences.getInstance().getLoginId());
        }
        ApiCaller.request(context, Function.queryBannerByType,
                requestParams, new StringCallback() {

                    @Override
                    public void onResult(String jsonResult) {
                        try {
                            // activitiesUseType and callback are captured as finals, so the reply
                            // is handled with the type and callback of the request that produced
                            // it.
                            parseActivitiesList(context, jsonResult, activitiesUseType, callback);
                        } catch (Exception e) {
                            e.printStackTrace();
                            ToastManager.getInstance(context).showType(ToastManager.ToastType.DATA_HANDLE_EXCEPTION);
                        }
                    }
                });
    }

    /**
     * 缓存落地页Banner广告
     *
     * @param context           上下文
     * @param jsonResult
     * @param activitiesUseType
     * @throws Exception
     */
    public static void parseActivitiesList(final Context context, String jsonResult,
                                           final int activitiesUseType, final DialogHelper.DialogCallback callback) throws Exception {
        Gson gson = new Gson();
        TotalResultObject<ActivitiesListDatas> activitiesListModel = gson.fromJson(jsonResult,
                new TypeToken<TotalResultObject<ActivitiesListDatas>>() {
                }.getType());
        if (ApiCaller.handleResult(context, activitiesListModel)) {
            ActivitiesListDatas activitiesListData = activitiesListModel.getData();
            if (activitiesListData != null) {
                // The list is saved together with the type it was requested for.
                AppPreferences.getInstance().saveActivities(activitiesListData, activitiesUseType);
                // onNext fires only after a save; a rejected reply, null data or a parse exception
                // never calls it.
                if (callback != null) {
                    callback.onNext();
                }
            }
        }
    }

    /**
     * 获取系统参数
     */
    public static void loadSystemParams(final Context context) {
        ApiCalls.getSystemParams()
                .observeOn(rx.schedulers.Schedulers.io())
                .subscribe(new HttpSubscriber<SystemParamsData>(context) {

                    @Override
                    protected void onSuccess(SystemParamsData data) {
                        if (data != null) {
                            AppPreferences.getInstance().setSystemParams(data);
                        }
                    }

                });
    }

    /**
     * 判断是否是身份证号
     */
    public static boolean isIdCard(String string) {
        if (ValidateUtils.isEmpty(string)) {
            return false;
        }

        // Accepts a run of 14 or 17 digits followed by one letter or digit, the 15- and
        // 18-character forms; find() is unanchored, so longer strings containing such a run also
        // pass.
        Pattern pattern = Pattern.compile("(\\d{14}[0-9a-zA-Z])|(\\d{17}[0-9a-zA-Z])"); // 匹配的字符串
        return pattern.matcher(string).find();
    }

    public static boolean isLoggedIn() {
        // Both stored user info and a non-empty login id are required.
        return (AppPreferences.getInstance().getUserInfo() != null) && !ValidateUtils.isEmpty(AppPreferences.getInstance().getLoginId());
    }

    /**
     * 复制到粘贴板
     *
     * @param text
     * @param context
     */
    @SuppressLint("NewApi")
    public static void copyToClipboard(String text, Context context) {
        final ClipboardManager clipboardManager =
                (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);

        // Before Honeycomb the text-only setText is used; later versions set a plain-text ClipData
        // with no label.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
            clipboardManager.setText(text);
        } else {
            clipboardManager.setPrimaryClip(
                    ClipData.newPlainText(null, text));
        }
    }

    public static void logout(Context context) {
        logoutWithRedirect(context, true);
    }

    @SuppressLint("CommitPrefEdits")
    public static void logoutWithRedirect(Context context, boolean redirectToHomePage) {
        // A null context makes the whole call do nothing, including leaving the session in place.
        if (context != null) {
            // 发送请求到后台
            if (!TextUtils.isEmpty(AppPreferences.getInstance().getLoginId())) {
                Map<String, Object> requestParams = new LinkedHashMap<String, Object>();
                // The login id is read into the request here, before clearLoginPrefs below clears
                // the session.
                requestParams.put("loginID", AppPreferences.getInstance().getLoginId());
                ApiCaller.request(context, Function.userOut,
                        requestParams, new StringCallback() {

                            @Override
                            public void onResult(String jsonResult) {
                                try {
                                    Gson gson = new Gson();
                                    TotalResultObject<WelcomeInfoListDatas> versionsModel = gson
                                            .fromJson(
                                                    jsonResult,
                                                    new TypeToken<TotalResultObject<WelcomeInfoListDatas>>() {
                                                    }.getType());
                                    // The server's message is toasted whenever present, without
                                    // going through handleResult.
                                    if (!TextUtils.isEmpty(versionsModel.getResultMessage())) {
                                        ToastManager.getInstance(context).showText(versionsModel.getResultMessage());
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    ToastManager.getInstance(context).showType(ToastManager.ToastType.DATA_HANDLE_EXCEPTION);
                                }
                            }
                        });
            }

            // Runs right after the request is queued, without waiting for the reply, so the local
            // logout happens even if the request fails.
            clearLoginPrefs(context);

            if (redirectToHomePage) {
                // Started from the given context with no extra intent flags.
                Intent intent = new Intent(context, HomePageActivity.class);
                context.startActivity(intent);
            }
        }
    }

    public static void clearLoginPrefs(Context context) {
        AppPreferences.getInstance().clearSession();
        // Clears the "myPrefs" file as well as the session held by AppPreferences.
        SharedPrefsHelper.open(context, "myPrefs", Context.MODE_PRIVATE).clear();
    }

    /**
     * 加载引导页信息的接口
     */
    public static void loadWelcomePage(final Context context) {
        // The request is sent with no parameters.
        ApiCaller.request(context, Function.getLatestWelcomePage,
                null, new StringCallback() {

                    @Override
                    public void onResult(String jsonResult) {
                        try {
                            Gson gson = new Gson();
                            TotalResultObject<WelcomeInfoListDatas> versionsModel = gson
                                    .fromJson(jsonResult,
                                            new TypeToken<TotalResultObject<WelcomeInfoListDatas>>() {
                                            }.getType());
                            if (ApiCaller.handleResult(context, versionsModel)) {
                                WelcomeInfoListDatas welcomeData = versionsModel.getData();
                                // Saved whenever handleResult accepts the reply, even when
                                // getData() returns null.
                                AppPreferences.getInstance().saveWelcomeInfo(welcomeData);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            ToastManager.getInstance(context).showType(ToastManager.ToastType.DATA_HANDLE_EXCEPTION);
                        }
                    }
                });
    }

}
