package com.vellara.android.bean;

/**
 * The older name for a user's base info (login/asset replies' baseInfo); {@link UserInfo} is it.
 */
public interface BaseInfo {

    public String getUserName();
}
