/*
 * Receives the result of the update check on the main thread and updates the settings screen's
 * download row. A newer server versionCode shows the red dot and "New"; otherwise the dot is
 * hidden and the installed versionName is shown.
 */
package com.vellara.android.activity;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.vellara.android.bean.Update;
import com.vellara.android.utils.dialog.AppUpdater;

/**
 * Told the result of the update check (AppUpdater.MSG_UPDATE with the Update): a newer
 * version shows the red dot, otherwise the current version is shown.
 */
public class SettingsHandler extends Handler {

    private final SettingsActivity activity;

    public SettingsHandler(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // Any other message, or an obj that is not an Update, leaves the row unchanged.
        if (msg.what == AppUpdater.MSG_UPDATE && msg.obj instanceof Update) {
            Update update = (Update) msg.obj;
            try {
                PackageInfo pi = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0);
                // Example: installed code 12 and server code 13 show the dot; a server code of 12
                // or lower shows, for example, "当前版本: V1.2".
                if (pi.versionCode < update.getVersionCode()) {
                    activity.downloadRedDot.setVisibility(View.VISIBLE);
                    activity.downloadLabel.setText("New");
                } else {
                    activity.downloadRedDot.setVisibility(View.GONE);
                    activity.downloadLabel.setText("当前版本: V" + pi.versionName);
                }
            } catch (PackageManager.NameNotFoundException e) {
                // If the package lookup fails, the error is only logged and the labels keep their
                // previous text.
                e.printStackTrace();
            }
        }
    }
}
