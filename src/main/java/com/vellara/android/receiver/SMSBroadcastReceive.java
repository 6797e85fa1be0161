/*
 * Pulls six-digit verification codes out of incoming SMS PDUs and hands each one to a single
 * static Handler that a screen installs with setHandler and removes with clearHandler. Every PDU
 * is parsed on its own, and each one that yields a code posts a separate message.
 */
package com.vellara.android.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.telephony.SmsMessage;
import android.text.TextUtils;

import com.vellara.android.utils.common.ValidateUtils;

/**
 * 短信的广播接收
 */
public class SMSBroadcastReceive extends BroadcastReceiver
{
    public static final int MESSAGE_WHAT_SMS = 0x100;
    /**
     * Static and shared by all instances; while it is null, extracted codes are dropped.
     */
    private static Handler handler;

    public static void setHandler(Handler handler)
    {
        SMSBroadcastReceive.handler = handler;
    }

    public static void clearHandler()
    {
        SMSBroadcastReceive.handler = null;
    }

    public SMSBroadcastReceive()
    {
        super();
    }

    @Override
    public void onReceive(Context context, Intent intent)
    {
        if (intent.getExtras() != null)
        {
            // The SMS PDUs arrive as an Object array under the pdus extra; each element is cast to
            // byte[] below.
            Object messages[] = (Object[]) intent.getExtras().get("pdus");
            if (messages != null)
            {
                int length = messages.length;
                String sender;
                String message;
                String code = null;
                for (int i = 0; i < length; i++)
                {
                    SmsMessage sms = SmsMessage.createFromPdu((byte[]) messages[i]);
                    message = sms.getMessageBody();
                    sender = sms.getOriginatingAddress();
                    if (TextUtils.isEmpty(sender) || ValidateUtils.isEmpty(message))
                        continue;
                    //解析提取动态验证码
                    code = ValidateUtils.extractSixDigitCode(message);
                    if (TextUtils.isEmpty(code))
                    {
                        continue;
                    }

                    if (handler != null)
                    {
                        Message msg = handler.obtainMessage();
                        // Receivers tell these messages apart by what == MESSAGE_WHAT_SMS; obj
                        // holds the code as a String.
                        msg.what = MESSAGE_WHAT_SMS;
                        msg.obj = code;
                        handler.sendMessage(msg);
                    }
                }
            }
        }
    }
}
