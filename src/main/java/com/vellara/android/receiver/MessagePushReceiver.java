/*
 * Handles push-service broadcasts: action 10001 carries a JSON payload that becomes a stored
 * message, a tray notification or a new-device-login dialog, and action 10002 reports the device's
 * push client id to the server. For 10001 the payload is parsed, the top-level type picks a
 * branch, and the fields that every branch needs are read before the branch runs. The two
 * notification helpers build tray notifications that open a screen when tapped and post them under
 * one shared id. reportClientId uploads only when both a login id and a client id are present.
 */
package com.vellara.android.receiver;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.igexin.sdk.PushManager;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.vellara.android.R;
import com.vellara.android.AppPreferences;
import com.vellara.android.activities.user.fund_record.FundRecordActivity;
import com.vellara.android.activities.user.message.MyMessageActivity;
import com.vellara.android.activity.NewDeviceLoginDialogActivity;
import com.vellara.android.bean.MessageInfo;
import com.vellara.android.utils.common.ValidateUtils;
import com.vellara.android.utils.format.AppUtils;
import com.vellara.android.utils.http.ApiCalls;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 消息推送接收
 */
@NBSInstrumented
public class MessagePushReceiver extends BroadcastReceiver
{

    /**
     * Both notification helpers post with this id, so a recharge notice and a message notice
     * replace each other rather than stacking.
     */
    private static final int NOTIFICATION_ID = 0x01;

    @Override
    public void onReceive(Context context, Intent intent)
    {
        Bundle bundle = intent.getExtras();
        switch (bundle.getInt("action"))
        {
            case 10001:
                //透传消息
                // 获取透传数据
                byte[] payload = bundle.getByteArray("payload");
                if (payload != null)
                {
                    //获取消息
                    String json = new String(payload);
                    JSONObject jsonObject;
                    try
                    {
                        // The payload bytes were decoded with the platform default charset. type,
                        // data, sendDate and data.content are read before branching, so a payload
                        // missing any of them throws JSONException and is dropped for every type,
                        // including 5, which uses none of them.
                        jsonObject = NBSJSONObjectInstrumentation.init(json);
                        //获取类型
                        int type = jsonObject.getInt("type");
                        //获取数据
                        JSONObject data = jsonObject.getJSONObject("data");
                        // 获取发送时间
                        String sendDate = jsonObject.getString("sendDate");
                        //内容
                        String content = data.getString("content");
                        //消息实体
                        MessageInfo messageInfo = new MessageInfo();
                        messageInfo.setType(String.valueOf(type));
                        //发送时间
                        messageInfo.setMsg_createtime(sendDate);
                        if (type == Integer.parseInt("1"))
                        {
                            // 获取标题
                            String title = data.getString("title");
                            messageInfo.setMsg_title(title);
                            messageInfo.setMsg_content(content);
                            //文章详情url
                            String url = data.getString("url");
                            messageInfo.setUrl(url);
                            messageInfo.setIsNew(0);
                            //发送系统通知栏消息
                            showMessageNotification(context, title, content);
                            // Type 1 is both shown and saved, with isNew 0 and its article url;
                            // type 3 below is shown but never saved.
                            AppPreferences.getInstance().addMessage(messageInfo);
                        }
                        else if (type == Integer.parseInt("2"))
                        {
                            messageInfo.setMsg_content(content);
                            // loginID is required even when no user is logged in; a missing key
                            // aborts the branch before the message is saved.
                            String loginId = data.getString("loginID");
                            messageInfo.setLoginID(loginId);

                            // The recharge notification, and the asset refresh inside it, happen
                            // only for a logged-in user, while the message is saved either way.
                            if (AppUtils.isLoggedIn())
                                showRechargeNotification(context, content);
                            AppPreferences.getInstance().addMessage(messageInfo);

                        }
                        else if (type == Integer.parseInt("3"))
                        {
                            // 获取标题
                            String title = data.getString("title");
                            messageInfo.setMsg_title(title);
                            messageInfo.setMsg_content(content);
                            messageInfo.setIsNew(0);
                            //发送系统通知栏消息
                            showMessageNotification(context, title, content);
                        }
                        else if (type == Integer.parseInt("5"))
                        {
                            // The dialog is launched only when a user profile and a non-empty
                            // login id are both stored; otherwise the push is ignored.
                            if (AppPreferences.getInstance().getUserInfo() == null || ValidateUtils.isEmpty(AppPreferences.getInstance().getLoginId()))
                                return;
                            //跳转异地登录提醒Activity
                            Intent itExitAccont = new Intent(context, NewDeviceLoginDialogActivity.class);
                            // NEW_TASK is needed to start an activity from a receiver context; the
                            // extra tells the dialog which push type opened it.
                            itExitAccont.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            itExitAccont.putExtra("message_type", Integer.parseInt("5"));
                            context.startActivity(itExitAccont);
                        }
                    } catch (JSONException e)
                    {
                        // Malformed payloads are only logged; nothing is shown or saved.
                        e.printStackTrace();
                    }
                }
                break;

            case 10002:
                //第一次获取或者id变更时调用会返回CID（设备号,Id）
                //上传cid至服务器进行统一的消息推送
                reportClientId(context);

            default:
                break;
        }
    }

    /**
     * 显示充值通知
     */
    private void showRechargeNotification(Context context, String message)
    {
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // 设置点击notification 启动的activity;
        Intent intent = new Intent(context, FundRecordActivity.class);
        // Request code 0 with no flags, so an existing matching PendingIntent for the same
        // activity is reused.
        PendingIntent pdIntent = PendingIntent.getActivity(context, 0, intent, 0);
        Notification notification = new Notification.Builder(context)
                .setSmallIcon(R.mipmap.ic_launcher).setTicker("前金所:您的充值已到账，请注意查收！")
                .setContentTitle("充值到账提醒")
                .setContentText(message)
                .setContentIntent(pdIntent).getNotification();
        notification.flags |= Notification.FLAG_AUTO_CANCEL;

        //刷新我的资产
        AppPreferences.getInstance().refreshMyAsset();
        notificationManager.notify(NOTIFICATION_ID, notification);
    }

    /**
     * 显示站内信消息通知
     */
    private void showMessageNotification(Context context, String title, String message)
    {
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // 设置点击notification 启动的activity;
        Intent intent = new Intent(context, MyMessageActivity.class);
        PendingIntent pdIntent = PendingIntent.getActivity(context, 0, intent, 0);
        Notification notification = new Notification.Builder(context)
                .setSmallIcon(R.mipmap.ic_launcher).setTicker("前金所:您有一条新消息，请注意查收！")
                .setContentTitle(title)
                .setContentText(message)
                .setContentIntent(pdIntent).getNotification();
        // FLAG_AUTO_CANCEL dismisses the notification when it is tapped.
        notification.flags |= Notification.FLAG_AUTO_CANCEL;
        notificationManager.notify(NOTIFICATION_ID, notification);
    }


    /**
     * 上报cid
     */
    private void reportClientId(Context context)
    {
        // The client id is uploaded only for a logged-in user; with an empty login id or an empty
        // client id nothing is sent.
        String token = AppPreferences.getInstance().getLoginId();
        String json = PushManager.getInstance().getClientid(context);
        if (ValidateUtils.isEmpty(token) || ValidateUtils.isEmpty(json))
            return;
        ApiCalls.saveDeviceToken(context, json);
    }

}
