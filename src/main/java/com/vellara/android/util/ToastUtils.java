package com.vellara.android.util;

import android.content.Context;
import android.content.Intent;
import android.widget.EditText;

import com.vellara.android.activity.WebViewActivity;
import com.vellara.android.utils.http.api.BaseUrlConfig;
import com.vellara.android.utils.input.ViewUtils;

/**
 * The older name of utils.input.ViewUtils (toasts, soft keyboard), with the names the older
 * screens call.
 */
public class ToastUtils extends ViewUtils {

    public static void show(Context context, String text) {
        showToast(context, text);
    }

    public static void show(Context context, int resId) {
        showToast(context, resId);
    }

    public static void showMessage(Context context, String text) {
        showToast(context, text);
    }

    public static void showResource(Context context, int resId) {
        showToast(context, resId);
    }

    public static void focusInput(EditText editText) {
        showKeyboard(editText);
    }

    public static void prepareInput(EditText editText) {
        showKeyboard(editText);
    }

    public static void requestInputFocus(EditText editText) {
        showKeyboard(editText);
    }

    /**
     * Opens the server's page of the given type (getHtmlForApp, as the agreement pages of the
     * current screens) in WebViewActivity.
     */
    public static void openProtocol(Context context, int type) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("vellara.extra.web_url", BaseUrlConfig.getInstance().getUrl() + "/getHtmlForApp?type=" + type);
        context.startActivity(intent);
    }
}
