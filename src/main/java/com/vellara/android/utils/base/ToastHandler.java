/*
 * Shows short toasts for an Activity by sending the text through this Handler's message queue, so
 * showText can be called from any thread while the toast is shown on the thread whose Looper the
 * handler uses. One Toast is reused, so a new message replaces the current text instead of queuing
 * another toast.
 */
package com.vellara.android.utils.base;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import java.lang.ref.WeakReference;

public class ToastHandler extends Handler {

    private static final String MSG_KEY = "MSG";

    /**
     * Weak, so queued messages do not keep a finished Activity alive; once it has been collected,
     * messages are dropped.
     */
    private WeakReference<Activity> activityRef;

    private Toast toast;

    public ToastHandler(Activity activity) {
        activityRef = new WeakReference<>(activity);
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        Activity activity = activityRef.get();
        if (activity != null) {
            switch (msg.what) {
                case 0:
                    String message = msg.getData().getString(MSG_KEY);
                    // Null or empty text shows nothing.
                    if (!TextUtils.isEmpty(message)) {
                        // The toast is built on the first message; later messages reuse it with
                        // new text and reset the duration.
                        if (toast == null) {
                            toast = Toast.makeText(activity, message, Toast.LENGTH_SHORT);
                        } else {
                            toast.setText(message);
                            toast.setDuration(Toast.LENGTH_SHORT);
                        }
                        toast.show();
                    }
                    break;
            }
        }
    }

    public void showText(String message) {
        Message msg = new Message();
        msg.what = 0;
        Bundle data = new Bundle();
        data.putString(MSG_KEY, message);
        msg.setData(data);
        sendMessage(msg);
    }

}
