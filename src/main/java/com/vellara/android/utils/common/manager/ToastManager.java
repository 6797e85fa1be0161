/*
 * Shows short Android toasts through a single, lazily created manager that reuses one Toast object
 * for text messages. showType maps each ToastType to its message and lets the network connection
 * failure message appear only once for the life of the manager. showText and showResId display
 * arbitrary text and string resources.
 */
package com.vellara.android.utils.common.manager;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

/**
 * Toast显示管理器
 */
public class ToastManager {

    private static ToastManager instance;

    /**
     * Set on the first network failure toast and never cleared in this class, so later failures
     * stay silent.
     */
    private boolean networkFailureShown = false;

    private Context context;

    private Toast toast;


    private ToastManager(Context context) {
        this.context = context;
    }

    /**
     * The context from the first call is kept; contexts passed in later calls are ignored.
     */
    public static ToastManager getInstance(Context context) {
        if (instance == null) {
            instance = new ToastManager(context);
        }
        return instance;
    }

    public enum ToastType {

        NETWORK_CONNECTION_FAILED(1, "网络连接失败，请检查网络设置!"),
        NETWORK_CONNECTION_EXCEPTION(2, "网络异常，请求超时!"),
        DATA_GET_FAILED(3, "数据获取失败!"),
        DATA_PARSE_FAILED(4, "数据解析失败!"),
        DATA_REQUEST_FAILED(5, "数据请求失败!"),
        DATA_HANDLE_EXCEPTION(6, "数据处理出现异常!"),
        LOGIN_TIMEOUT(7, "登录超时，请重新登录!");

        private int code;
        private String message;

        ToastType(int code, String message) {
            this.code = code;
            this.message = message;
        }

        public int getCode() {
            return code;
        }

        public String getMessage() {
            return this.message;
        }

        /**
         * Scans the constants in order and returns null for a code none of them uses, such as 8.
         */
        public static ToastType fromCode(int code) {
            ToastType[] values = values();
            for (int i = 0; i < values.length; i++) {
                if (values[i].getCode() == code) {
                    return values[i];
                }
            }
            return null;
        }

        public static String messageOf(ToastType type) {
            return type.getMessage();
        }

    }

    public void showType(ToastType toastType) {
        if (toastType.getCode() == ToastType.NETWORK_CONNECTION_FAILED.getCode()) {
            if (networkFailureShown) {
                return;//已经显示了网络失败的Toast，忽略后面的失败提示
            } else {
                networkFailureShown = true;//标记为显示过一次，防止继续弹出
            }
        }
        showText(toastType.getMessage());
    }

    @SuppressLint("ShowToast")
    public void showText(String text) {
        if (!TextUtils.isEmpty(text)) {
            // The toast is built once; afterwards only its text and duration are replaced, so a
            // new message updates the same toast object.
            if (toast == null) {
                toast = Toast.makeText(context, text, Toast.LENGTH_SHORT);
                toast.show();
            } else {
                toast.setText(text);
                toast.setDuration(Toast.LENGTH_SHORT);
                toast.show();
            }
        }
    }

    public void showResId(int resId) {
        // Creates a separate toast on each call and leaves the shared one untouched.
        Toast.makeText(context, resId, Toast.LENGTH_SHORT).show();
    }
}
