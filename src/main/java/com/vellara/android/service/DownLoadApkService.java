/*
 * Downloads the update APK on the IntentService worker thread and reports progress through a
 * LocalBroadcastManager to a DownLoadApkReceiver that it registers itself. onHandleIntent first
 * calls initBroadcast and sends a downloading state with the current progress. It then picks paths
 * under external storage, streams the HTTP body into a .tmp file and renames that file to .apk
 * when the stream ends. One Intent and Bundle are reused for progress and finished broadcasts, and
 * errors get a fresh pair. The streams are fields so the finally block can close whichever ones
 * were opened.
 */
package com.vellara.android.service;

import android.app.IntentService;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.util.Log;

import com.networkbench.agent.impl.instrumentation.NBSInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.vellara.android.bean.Update;
import com.vellara.android.receiver.DownLoadApkReceiver;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.DecimalFormat;

/**
 * 点击更新下载Apk Service
 *
 */
@NBSInstrumented
public class DownLoadApkService extends IntentService
{
    private static final String TAG = "DownLoadApkService";
    /**
     * 数据传递KEY
     */
    public static final String EXTRA_UPDATE_INFO = "update.apk.info";
    /**
     * 进度信息
     */
    private int progress = 0;
    /**
     * APK存放路径
     */
    private String apkPath = "";
    /**
     * 临时文件存放目录
     */
    private String tmpPath = "";
    /**
     * 本地广播管理器
     */
    private LocalBroadcastManager broadcastManager;
    /**
     * 下载进度接受广播
     */
    private DownLoadApkReceiver downloadReceiver;
    /**
     * 文件输出流
     */
    private FileOutputStream outputStream;
    /**
     * 输入流
     */
    private InputStream inputStream;

    /**
     * 构造方法
     */
    public DownLoadApkService()
    {
        // Names the worker thread that runs onHandleIntent.
        super("DownLoadApkService");
    }

    @Override
    protected void onHandleIntent(Intent intent)
    {
        try
        {
            //初始化广播
            initBroadcast();
            //获取更新信息
            Update update = (Update) intent.getSerializableExtra(EXTRA_UPDATE_INFO);
            String downloadUrl = update.getDownaUrl();
            //状态广播
            Intent progressIntent = new Intent(DownLoadApkReceiver.ACTION_DOWNLOAD_APK);
            Bundle progressBundle = new Bundle();
            //状态为下载中
            progressBundle.putInt(DownLoadApkReceiver.KEY_PROGRESS_STATE, DownLoadApkReceiver.STATE_DOWNLOADING);
            // progress starts at 0 but is an instance field, so a later intent handled by the same
            // instance starts from the last value.
            progressBundle.putInt(DownLoadApkReceiver.KEY_PROGRESS_INT, progress);

            progressIntent.putExtra(DownLoadApkReceiver.KEY_PROGRESS_BUNDLE, progressBundle);
            broadcastManager.sendBroadcast(progressIntent);

            //apk文件名
            String fileApkName = "Vellara" + update.getVersionName() + ".apk";
            //临时文件
            String fileTmpName = "Vellara" + update.getVersionName() + ".tmp";
            //判读是否是否存在SD卡
            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED))
            {
                //获取根目录
                String sdCard = Environment.getExternalStorageDirectory().getAbsolutePath() + "/Vellara/Update/";
                File file = new File(sdCard);
                if (!file.exists())
                {
                    file.mkdirs();
                }
                //apk路径
                this.apkPath = sdCard + fileApkName;
                //临时文件路径
                this.tmpPath = sdCard + fileTmpName;
            }

            // apkPath is assigned only when external storage is mounted; while it is still empty,
            // the error state is broadcast and the method returns before opening anything.
            if (apkPath == null || TextUtils.isEmpty(apkPath))
            {
                //状态为下载错误
                progressBundle.putInt(DownLoadApkReceiver.KEY_PROGRESS_STATE,
                        DownLoadApkReceiver.STATE_ERROR);
                progressIntent.putExtra(DownLoadApkReceiver.KEY_PROGRESS_BUNDLE, progressBundle);
                broadcastManager.sendBroadcast(progressIntent);
                return;
            }
            // 开始写文件

            File apkFile = new File(apkPath);
            // 先判断文件是否已经存在，存在则删除
            if (apkFile.exists())
            {
                // Removes an older copy so the rename at the end can put the new file in its
                // place.
                apkFile.delete();
            }
            // 打开临时文件输出流
            File tempFile = new File(tmpPath);
            // FileOutputStream creates the temp file or truncates a leftover one.
            this.outputStream = new FileOutputStream(tempFile);

            URL url = new URL(downloadUrl);
            HttpURLConnection conn = (HttpURLConnection) NBSInstrumentation.openConnection(url.openConnection());
            // getContentLength returns -1 when the server sends no length; the percentage below
            // then stays at its last value.
            conn.connect();
            //获取文件总大小
            int fileSize = conn.getContentLength();
            //获取输入流.读取输入流数据
            this.inputStream = conn.getInputStream();
            //文件大小(带有单位)
            DecimalFormat df = new DecimalFormat("0.00");
            // 计算兆
            float mbs = fileSize / 1024f / 1024f;
            // E.g. 3,200,000 bytes / 1024 / 1024 = 3.0518, formatted as "3.05MB".
            String mTotalSize = df.format(mbs) + "MB";
            //已下载数
            int downSize = 0;
            //字节数组
            byte[] buffer = new byte[1024 * 4];
            //数据长度
            int dataLen = -1;
            //循环读取输入流 写入本地
            while (true)
            {
                dataLen = inputStream.read(buffer);
                if (dataLen > 0)
                    downSize += dataLen;
                Log.e(TAG, "onHandleIntent: " + downSize);
                float downMbs = downSize / 1024f / 1024f;
                String mDownSize = df.format(downMbs) + "MB";
                //下载进度
                int downSizeScale = fileSize > 0 ? (int) (((float) downSize / fileSize) * DownLoadApkReceiver.MAX_PROGRESS) : progress;
                // E.g. 800,000 of 3,200,000 bytes gives 0.25 × 100 = 25; the cast truncates, so a
                // broadcast goes out only when the whole percent changes, not on every 4 KB read.
                if (downSizeScale != progress)
                {
                    progress = downSizeScale;
                    //状态为下载
                    progressBundle.putInt(DownLoadApkReceiver.KEY_PROGRESS_STATE, DownLoadApkReceiver.STATE_DOWNLOADING);
                    progressBundle.putString(DownLoadApkReceiver.KEY_DOWN_STATE,
                            mDownSize + "/" + mTotalSize);
                    progressBundle.putInt(DownLoadApkReceiver.KEY_PROGRESS_INT, progress);
                    progressIntent.putExtra(DownLoadApkReceiver.KEY_PROGRESS_BUNDLE, progressBundle);
                    broadcastManager.sendBroadcast(progressIntent);
                }

                // A non-positive read means end of stream; this check sits before the write so -1
                // is never passed as a length.
                if (dataLen <= 0)
                {
                    //下载完成
                    // 下载完成，修改文件名
                    boolean downOver = tempFile.renameTo(apkFile);
                    // If the rename fails the loop still ends, but no finished or error state is
                    // broadcast.
                    if (downOver)
                    {
                        //状态为下载完成
                        progressBundle.putInt(DownLoadApkReceiver.KEY_PROGRESS_STATE, DownLoadApkReceiver.STATE_FINISHED);
                        // The finished state sends the APK path under the same key used for size
                        // text, and the receiver passes it to installApk.
                        progressBundle.putString(DownLoadApkReceiver.KEY_DOWN_STATE,
                                apkPath);
                        progressIntent.putExtra(DownLoadApkReceiver.KEY_PROGRESS_BUNDLE, progressBundle);
                        broadcastManager.sendBroadcast(progressIntent);
                    }
                    break;
                }
                //写入本地文件IO
                this.outputStream.write(buffer, 0, dataLen);
            }
        }
        catch (Exception e)
        {
            // Exceptions are logged and the error state is broadcast to the receiver.
            e.printStackTrace();
            // A new Bundle is used so no progress or path values from the reused one reach the
            // receiver.
            Intent errorIntent = new Intent(DownLoadApkReceiver.ACTION_DOWNLOAD_APK);
            Bundle errorBundle = new Bundle();
            errorBundle.putInt(DownLoadApkReceiver.KEY_PROGRESS_STATE, DownLoadApkReceiver.STATE_ERROR);
            errorIntent.putExtra(DownLoadApkReceiver.KEY_PROGRESS_BUNDLE, errorBundle);
            broadcastManager.sendBroadcast(errorIntent);
        }
        finally
        {
            try
            {
                // Each stream is closed only if it was opened; a close failure is only logged.
                if (outputStream != null)
                    outputStream.close();
                if (inputStream != null)
                    inputStream.close();
            }
            catch (IOException e)
            {
                e.printStackTrace();
            }
        }

    }

    /**
     * 初始化广播
     */
    private void initBroadcast()
    {
        Log.i(TAG, "initBroadCast");
        // The manager is fetched on every intent; the early return keeps a second receiver from
        // being registered and handling each broadcast twice.
        broadcastManager = LocalBroadcastManager.getInstance(this);
        if (downloadReceiver != null)
            return;
        downloadReceiver = new DownLoadApkReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction(DownLoadApkReceiver.ACTION_DOWNLOAD_APK);
        // Registered once on the worker's first call and unregistered in onDestroy.
        broadcastManager.registerReceiver(downloadReceiver, filter);
    }

    @Override
    public void onDestroy()
    {
        // Removes the receiver registered in initBroadcast once the service has worked through its
        // queued intents and stops.
        broadcastManager.unregisterReceiver(downloadReceiver);
        super.onDestroy();
    }
}
