/*
 * Runs on the handler's thread and copies the code carried by an SMS message into the
 * fast-register code field.
 */
package com.vellara.android.fragment;

import android.os.Handler;
import android.os.Message;

import com.vellara.android.receiver.SMSBroadcastReceive;

/**
 * Puts the code of an arriving SMS into the fast-register code field.
 */
public class FastLoginSmsHandler extends Handler {

    private final FastLoginRegisterFragment fragment;

    public FastLoginSmsHandler(FastLoginRegisterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        // Other message kinds are ignored, and a null field means the view is gone, so nothing is
        // written.
        if (msg.what == SMSBroadcastReceive.MESSAGE_WHAT_SMS && fragment.validateEdit != null) {
            fragment.validateEdit.setText(String.valueOf(msg.obj));
        }
    }
}
