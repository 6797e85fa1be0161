/*
 * Holds the Getui push service permission string, formed by adding the app package name.
 */
package com.vellara.android;

/**
 * 推送模块权限控制类
 */

public final class PushPermissions {
  /**
   * 个推服务权限
   */
  public static final class GetuiPermission{
    public static final String GETUI_PERMISSION = "getui.permission.GetuiService." + "com.vellara.android";
  }
}
