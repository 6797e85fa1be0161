package com.vellara.android.util;

import android.app.Activity;
import android.os.Handler;

import com.vellara.android.utils.dialog.AppUpdater;

/**
 * The older name of utils.dialog.AppUpdater: the update check and the handler told its result.
 */
public class UpdateManager {

    private static final UpdateManager INSTANCE = new UpdateManager();

    public static UpdateManager getInstance() {
        return INSTANCE;
    }

    public void checkUpdate(Activity activity, boolean showLatest) {
        AppUpdater.getInstance().checkUpdate(activity, showLatest);
    }

    public void registerHandler(Handler handler) {
        AppUpdater.getInstance().setHandler(handler);
    }
}
