package com.vellara.android;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Registered by AppContext for ACTION_SCREEN_OFF: turning the screen off starts the stop timeout,
 * after which the gesture password is asked again.
 */
public class ScreenOffReceiver extends BroadcastReceiver {

    private final AppContext appContext;

    public ScreenOffReceiver(AppContext appContext) {
        this.appContext = appContext;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (Intent.ACTION_SCREEN_OFF.equals(intent.getAction())) {
            appContext.scheduleStop(true);
        }
    }
}
