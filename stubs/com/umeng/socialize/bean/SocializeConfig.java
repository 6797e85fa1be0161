// Stand-in for the Umeng share SDK v4 (com.umeng.socialize.bean.SocializeConfig), which no registry serves. No
// single-sign-on platform handler is registered here, so getSsoHandler answers null for every request code.
package com.umeng.socialize.bean;

import com.umeng.socialize.sso.UMSsoHandler;

public class SocializeConfig {
    public UMSsoHandler getSsoHandler(int requestCode) {
        return null;
    }
}
