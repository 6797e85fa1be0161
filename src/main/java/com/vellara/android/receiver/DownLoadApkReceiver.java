/*
 * Turns download-state broadcasts into one progress notification and, when the download finishes,
 * starts the package installer for the downloaded file. onReceive reads a bundle nested in the
 * intent, builds the notification lazily through initNotification, and switches on the state
 * value. Downloading updates the bar, finished clears it and calls installApk, and error shows a
 * toast. installApk opens the file only after hasAppSignature confirms that the archive's package
 * name and signatures match the running app. The builder and manager live in fields, so an
 * instance that receives several broadcasts keeps editing the same notification.
 */
package com.vellara.android.receiver;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.NotificationCompat;
import android.widget.Toast;

import com.vellara.android.App;
import com.vellara.android.R;

import java.io.File;
import java.util.Arrays;

public class DownLoadApkReceiver extends BroadcastReceiver
{
    /**
     * 进度状态 BUNDLE 中的 key
     */
    public static final String KEY_PROGRESS_STATE = "progress.state";
    /**
     * 下载状态
     */
    public static final String KEY_DOWN_STATE = "progress.down.state";
    /**
     * 进度 BUNDLE 中的 KEY
     */
    public static final  String KEY_PROGRESS_INT = "progressInt";
    /**
     * Intent 中进度 BUNDLE 的 KEY
     */
    public static final  String KEY_PROGRESS_BUNDLE = "progress";
    /**
     * 通知 ID
     */
    public static final  int NOTIFICATION_ID = 1;

    /**
     * 进度最大值
     */
    public static final  int MAX_PROGRESS = 100;

    /**
     * ACTION
     */
    public static final String ACTION_DOWNLOAD_APK = "android.download.apk";
    /**
     * 空闲状态
     */
    public static final int STATE_IDLE = 0;

    /**正在下载
     */
    public static final int STATE_DOWNLOADING = 1;
    /**
     * 完成
     */
    public static final int STATE_FINISHED = 2;

    /**下载错误
     */
    public static final int STATE_ERROR = 3;


    /**
     * Both are null until the first broadcast; initNotification sets them together, so a non-null
     * builder means the manager is set too.
     */
    private NotificationManager notificationManager;
    private NotificationCompat.Builder notificationBuilder;


    @Override
    public void onReceive(Context context, Intent intent)
    {
        //获取进度状态
        Bundle bundle = intent.getBundleExtra(KEY_PROGRESS_BUNDLE);
        //初始化
        initNotification(context);
        // STATE_IDLE and any unknown value fall to default and leave the notification untouched.
        switch (bundle.getInt(KEY_PROGRESS_STATE))
        {
            //正在下载
            case STATE_DOWNLOADING:
            {
                // Holds downloaded/total size text such as "0.76MB/3.05MB"; the first downloading
                // broadcast carries no text, only progress 0.
                String progressText = bundle.getString(KEY_DOWN_STATE);
                int progressInt=bundle.getInt(KEY_PROGRESS_INT, 0);
                notificationBuilder.setContentText(progressText);
                //设置进度条的最大值和完成度
                notificationBuilder.setProgress(MAX_PROGRESS, progressInt, false);
                notificationManager.notify(NOTIFICATION_ID,
                        notificationBuilder.build());
                break;
            }
            //完成
            case STATE_FINISHED:
            {
                // In the finished state KEY_DOWN_STATE carries the path of the renamed APK rather
                // than size text.
                String progressText = bundle.getString(KEY_DOWN_STATE);
                notificationBuilder.setContentText("下载完成，正在准备安装");
                // A max of 0 removes the progress bar; clearing ongoing and enabling auto-cancel
                // let the user dismiss the notification.
                notificationBuilder.setProgress(0, 0, false);
                notificationBuilder.setAutoCancel(true);
                notificationBuilder.setOngoing(false);
                notificationManager.notify(NOTIFICATION_ID,
                        notificationBuilder.build());
                // The notification is posted first because a successful install launch kills this
                // process.
                installApk(context, progressText);
                break;
            }
            //下载错误
            case STATE_ERROR:
            {
                Toast.makeText(context,
                        "无法下载安装文件，请检查SD卡是否挂载", Toast.LENGTH_LONG)
                        .show();
                break;
            }
            default:
                break;
        }
    }

    /** 初始化Notification
     * @param context 上下文
     */
    private void initNotification(Context context)
    {
        // Built once per receiver instance; the icon, title and ongoing flag set here persist for
        // every later update.
        if (notificationBuilder == null)
        {
            notificationManager = (NotificationManager) App.getInstance().getSystemService(Context.NOTIFICATION_SERVICE);
            notificationBuilder = new NotificationCompat.Builder(context);// 通知栏消息
            notificationBuilder.setSmallIcon(R.mipmap.ic_launcher);//状态栏显示的小图标
            notificationBuilder.setContentTitle("正在下载最新版应用");//通知栏的标题
            notificationBuilder.setProgress(MAX_PROGRESS, 0, false);//通知栏进度条
            notificationBuilder.setOngoing(true);
        }
    }

    /**
     * 安装应用
     * @param context 上下文
     * @param progressText 本地APK文件路径
     */
    private void installApk(Context context, String progressText)
    {
        try
        {
            File file = new File(progressText);
            // When the file is missing or fails the signature check nothing happens: no installer,
            // no toast, and the finished notification stays.
            if (file.exists() && hasAppSignature(context, file))
            {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setDataAndType(Uri.parse("file://" + file.toString()),
                        "application/vnd.android.package-archive");
                context.startActivity(intent);
                // Notifications are cleared and the process is killed right after handing off to
                // the installer, so this app stops running at this point.
                notificationManager.cancelAll();
                //退出进程
                android.os.Process.killProcess(android.os.Process.myPid());
            }
        } catch (Exception e)
        {
            Toast.makeText(context,
                    "安装应用出现异常，请手动选择Apk进行安装", Toast.LENGTH_LONG)
                    .show();
        }
    }

    /**
     * APK 包名和签名是否与当前应用一致
     */
    private boolean hasAppSignature(Context context, File file)
    {
        PackageManager pm = context.getPackageManager();
        try
        {
            PackageInfo archive = pm.getPackageArchiveInfo(file.getAbsolutePath(), PackageManager.GET_SIGNATURES);
            // Rejects an unreadable archive, one without signatures, or one whose package name
            // differs from this app's; only then are signatures compared.
            if (archive == null || archive.signatures == null || archive.signatures.length == 0
                    || !context.getPackageName().equals(archive.packageName))
            {
                return false;
            }
            PackageInfo own = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            // Arrays.equals needs the same count and order, with each Signature equal to the
            // installed app's.
            return Arrays.equals(archive.signatures, own.signatures);
        } catch (PackageManager.NameNotFoundException e)
        {
            return false;
        }
    }
}
