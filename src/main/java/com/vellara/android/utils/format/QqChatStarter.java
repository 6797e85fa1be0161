/*
 * Opens a QQ chat with one of a list of QQ numbers, preferring one reported online. getInstance
 * keeps one shared instance, rebuilt for a different Activity, and replaces its number list and
 * online states on every call. startChat queries each number's online state in turn, starting each
 * query from the previous reply. After the last reply, or as soon as a query fails,
 * startRandomConversation picks at random among the numbers marked online, or among all numbers if
 * none are, and starts the conversation.
 */
package com.vellara.android.utils.format;

import android.app.Activity;

import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.vellara.android.R;
import com.vellara.android.utils.input.ViewUtils;
import com.tencent.open.wpa.WPA;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.json.JSONException;

/**
 * 启动QQ聊天
 */
public class QqChatStarter {
    // QQ客服接口ids
    private String[] qqNumbers;
    // 客服的在线状态
    private int[] onlineStates;

    /**
     * Singleton: the most recent Activity passed is kept, and every call replaces the
     * numbers.
     */
    private static QqChatStarter instance;
    private Activity activity;
    private WPA wpa;

    private QqChatStarter(Activity activity) {
        Tencent tencent = Tencent.createInstance("YOUR_QQ_APP_ID", activity);
        wpa = new WPA(activity, tencent.getQQToken());
        this.activity = activity;
    }

    public static QqChatStarter getInstance(Activity activity, String[] qqNumbers) {
        // A different Activity rebuilds the Tencent and WPA objects bound to it; the same Activity
        // reuses them.
        if (instance == null || instance.activity != activity) {
            instance = new QqChatStarter(activity);
        }
        instance.setNumbers(qqNumbers);
        return instance;
    }

    private void setNumbers(String[] qqNumbers) {
        this.qqNumbers = qqNumbers;
        // A fresh zeroed array on every call, so states from an earlier list never carry over; 0
        // counts as offline.
        this.onlineStates = new int[qqNumbers.length];
    }

    /**
     * 启动QQ聊天
     */
    public void startChat() {
        // An empty list shows a toast and sends no query.
        if (qqNumbers.length > 0) {
            checkOnline(0);
        } else {
            ViewUtils.showToast(activity, R.string.toast_startqq_empty);
        }
    }

    private void checkOnline(final int index) {
        if (index < qqNumbers.length) {
            String qqNumber = qqNumbers[index];
            wpa.getWPAUserOnlineState(qqNumber, new IUiListener() {

                @Override
                public void onError(UiError ui) {
                    // A failed query ends the chain and picks using the states gathered so far;
                    // numbers not yet checked keep 0.
                    startRandomConversation();
                }

                @Override
                public void onComplete(Object obj) {
                    try {
                        // The reply's "online" field is stored as is; only the value 1 is treated
                        // as online when picking.
                        int online = NBSJSONObjectInstrumentation.init(String.valueOf(obj)).getInt("online");
                        onlineStates[index] = online;
                        if (qqNumbers.length > index + 1) {
                            checkOnline(index + 1);
                        } else {
                            startRandomConversation();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        startRandomConversation();
                    }
                }

                @Override
                public void onCancel() {
                }
            });
        }
    }

    private void startRandomConversation() {
        List<String> qqs = new ArrayList<String>();
        for (int i = 0; i < onlineStates.length; i++) {
            if (onlineStates[i] == 1) {
                qqs.add(qqNumbers[i]);
            }
        }
        int size = qqs.size();
        String qqnum = null;
        if (qqs.size() > 0) {
            Random rand = new Random();
            int index = rand.nextInt(size);
            qqnum = qqs.get(index);
        } else {
            Random rand1 = new Random();
            // With nobody online any number may be chosen: for three numbers all reporting 0,
            // nextInt(3) picks index 0, 1 or 2.
            int index1 = rand1.nextInt(qqNumbers.length);
            qqnum = qqNumbers[index1];
        }

        int wpaFlag = wpa.startWPAConversation(activity, qqnum, "");
        // A non-zero result from startWPAConversation is reported with an error toast.
        if (wpaFlag != 0) {
            ViewUtils.showToast(activity, R.string.toast_startqq_error);
        }
    }

}
