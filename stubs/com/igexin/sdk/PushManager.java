// Stand-in for the Getui push SDK (com.igexin.sdk.PushManager), which no registry serves. initialize() makes this
// device's client id (a random id kept in SharedPreferences) and announces it as Getui does, by the broadcast
// ACTION with extras action=10002 and clientid; getClientid() returns it (null before the first initialize).
// deliverMessage() hands a push message to the app as Getui's pass-through broadcast: ACTION with extras
// action=10001 and payload (the message's UTF-8 bytes). The app's receiver/MessagePushReceiver listens for ACTION.
package com.igexin.sdk;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import java.nio.charset.Charset;
import java.util.UUID;

public class PushManager {
    /** The broadcast action the app's push receiver registers for in the manifest. */
    public static final String ACTION = "com.igexin.sdk.action.PUSH";
    private static final String PREFS = "getui_push";
    private static final String KEY_CLIENT_ID = "clientid";
    private static final PushManager INSTANCE = new PushManager();

    private PushManager() {
    }

    public static PushManager getInstance() {
        return INSTANCE;
    }

    public void initialize(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String clientId = prefs.getString(KEY_CLIENT_ID, null);
        if (clientId == null) {
            clientId = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString(KEY_CLIENT_ID, clientId).commit();
        }
        Intent intent = new Intent(ACTION).setPackage(context.getPackageName());
        intent.putExtra("action", 10002);
        intent.putExtra("clientid", clientId);
        context.sendBroadcast(intent);
    }

    public String getClientid(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(KEY_CLIENT_ID, null);
    }

    /** Delivers a pass-through push message (the JSON the server pushes) to the app's push receiver. */
    public static void deliverMessage(Context context, String message) {
        Intent intent = new Intent(ACTION).setPackage(context.getPackageName());
        intent.putExtra("action", 10001);
        intent.putExtra("payload", message.getBytes(Charset.forName("UTF-8")));
        context.sendBroadcast(intent);
    }
}
