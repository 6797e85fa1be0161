// Stand-in for the Tencent QQ open SDK (com.tencent.tauth.Tencent), which no registry serves: the SDK instance for
// an app id, holding its (never logged-in) QQ token.
package com.tencent.tauth;

import android.content.Context;

import com.tencent.connect.auth.QQToken;

public class Tencent {
    private final QQToken qqToken = new QQToken();

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent();
    }

    public QQToken getQQToken() {
        return qqToken;
    }
}
