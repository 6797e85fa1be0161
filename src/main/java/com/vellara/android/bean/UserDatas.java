/*
 * Groups a user's asset data, base profile and login ID into one serializable object. Each part is
 * null until set and is returned as the same reference. Serializing needs a non-null asset to be
 * serializable too.
 */
package com.vellara.android.bean;

import java.io.Serializable;

public class UserDatas implements Serializable {

    private static final long serialVersionUID = -8982019031447197724L;
    private MyAsset asset;
    private UserInfo baseInfo;
    private String loginID;

    public String getLoginID() {
        return loginID;
    }

    public void setLoginID(String loginID) {
        this.loginID = loginID;
    }

    public UserInfo getBaseInfo() {
        return baseInfo;
    }

    public void setBaseInfo(UserInfo baseInfo) {
        this.baseInfo = baseInfo;
    }

    public MyAsset getAsset() {
        return asset;
    }

    public void setAsset(MyAsset asset) {
        this.asset = asset;
    }

}
