package com.vellara.android;

import android.app.Activity;
import android.content.Context;

/**
 * Leaves the app: every registered activity and the calling one are finished.
 */
public class AppExit {

    private static final AppExit INSTANCE = new AppExit();

    public static AppExit getInstance() {
        return INSTANCE;
    }

    public void exitApp(Context context) {
        AppManager.getInstance().finishAllActivities();
        if (context instanceof Activity) {
            ((Activity) context).finish();
        }
    }
}
