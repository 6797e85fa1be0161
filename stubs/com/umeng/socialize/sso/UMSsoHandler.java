// Stand-in for the Umeng share SDK v4 (com.umeng.socialize.sso.UMSsoHandler), which no registry serves: a platform's
// single-sign-on handler, taking back the platform's activity result.
package com.umeng.socialize.sso;

import android.content.Intent;

public abstract class UMSsoHandler {
    public abstract void authorizeCallBack(int requestCode, int resultCode, Intent data);
}
