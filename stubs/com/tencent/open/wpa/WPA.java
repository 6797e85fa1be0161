// Stand-in for the Tencent QQ open SDK's chat entry (com.tencent.open.wpa.WPA), which no registry serves. The online
// state of a QQ number comes from QQ, which is not installed here, so getWPAUserOnlineState answers onError.
// startWPAConversation opens the QQ chat link when an installed app handles it (returns 0), otherwise returns
// ERROR_QQ_NOT_INSTALLED.
package com.tencent.open.wpa;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.tencent.connect.auth.QQToken;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

public class WPA {
    public static final int ERROR_QQ_NOT_INSTALLED = -6;

    public WPA(Context context, QQToken token) {
    }

    public void getWPAUserOnlineState(String uin, IUiListener listener) {
        listener.onError(new UiError(ERROR_QQ_NOT_INSTALLED, "QQ is not installed", uin));
    }

    public int startWPAConversation(Activity activity, String uin, String sigt) {
        Intent intent = new Intent(Intent.ACTION_VIEW,
                Uri.parse("mqqwpa://im/chat?chat_type=wpa&uin=" + Uri.encode(uin) + "&version=1"));
        if (intent.resolveActivity(activity.getPackageManager()) == null) {
            return ERROR_QQ_NOT_INSTALLED;
        }
        activity.startActivity(intent);
        return 0;
    }
}
