package com.vellara.android.utils.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.widget.Toast;

import com.vellara.android.bean.Update;
import com.vellara.android.service.DownLoadApkService;
import com.vellara.android.utils.http.ApiCalls;

import rx.Subscriber;

/**
 * The update check: asks the server for the newest version, tells the registered handler
 * (message MSG_UPDATE with the Update), and when it is newer than the installed version offers
 * to download it through DownLoadApkService. A check asked for by the user also says when the
 * app is up to date or the check failed.
 */
public class AppUpdater {

    /** The what of the message the handler gets (NewSettingsActivity.MSG_UPDATE). */
    public static final int MSG_UPDATE = 1;

    private static final AppUpdater INSTANCE = new AppUpdater();

    private Handler handler;

    public static AppUpdater getInstance() {
        return INSTANCE;
    }

    public void setHandler(Handler handler) {
        this.handler = handler;
    }

    public void checkUpdate(final Activity activity, final boolean showLatest) {
        ApiCalls.UserApi.getNewestVersion().subscribe(new Subscriber<Update>() {
            @Override
            public void onNext(Update update) {
                if (handler != null) {
                    handler.obtainMessage(MSG_UPDATE, update).sendToTarget();
                }
                if (isNewer(activity, update)) {
                    offerDownload(activity, update);
                } else if (showLatest) {
                    Toast.makeText(activity, "已是最新版本", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError(Throwable e) {
                if (showLatest) {
                    Toast.makeText(activity, "检查更新失败，请稍后再试", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onCompleted() {
            }
        });
    }

    private static boolean isNewer(Activity activity, Update update) {
        try {
            return activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionCode
                    < update.getVersionCode();
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    private static void offerDownload(final Activity activity, final Update update) {
        if (activity.isFinishing()) {
            return;
        }
        new AlertDialog.Builder(activity)
                .setTitle("发现新版本 V" + update.getVersionName())
                .setMessage("是否立即下载更新？")
                .setNegativeButton("以后再说", null)
                .setPositiveButton("立即更新", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(activity, DownLoadApkService.class);
                        intent.putExtra(DownLoadApkService.EXTRA_UPDATE_INFO, update);
                        activity.startService(intent);
                    }
                })
                .show();
    }
}
