package com.vellara.android.util;

import android.app.Activity;

import com.vellara.android.utils.format.QqChatStarter;

/**
 * Starts a QQ customer-service chat with one of the given numbers; the older name of
 * utils.format.QqChatStarter.
 */
public class WebViewLauncher {

    private final QqChatStarter starter;

    private WebViewLauncher(Activity activity, String[] qqNumbers) {
        starter = QqChatStarter.getInstance(activity, qqNumbers);
    }

    public static WebViewLauncher create(Activity activity, String[] qqNumbers) {
        return new WebViewLauncher(activity, qqNumbers);
    }

    public static WebViewLauncher open(Activity activity, String[] qqNumbers) {
        return new WebViewLauncher(activity, qqNumbers);
    }

    public void open() {
        starter.startChat();
    }

    public void start() {
        starter.startChat();
    }
}
