/*
 * Stores the app's onboarding state in PreferenceStore and reads it back. It keeps a saved
 * new-user guide config, a flag for whether the app guide should show, a first-open flag for each
 * version, and the time the home gift was last shown. The first-open methods add getVersionName()
 * to their key, so every app version reads and writes its own flag. getVersionName asks the
 * PackageManager for this app's own package info, and falls back to "1.0.0" if the lookup fails.
 * isFirstOpen and setFirstOpen are instance methods; every other method is static.
 */
package com.vellara.android;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.vellara.android.bean.BaseConfig;
import com.vellara.android.utils.model.PreferenceStore;

import java.util.Date;

/**
 * 引导页管理类
 */

public class GuideManager {

    /**
     * 读取 新手指引配置
     *
     * @return
     */
    public static BaseConfig getNewPersonGuide() {
        return PreferenceStore.getObject(GuidePrefKeys.KEY_NEW_PERSON_GUIDE, BaseConfig.class);
    }

    /**
     * 保存新手指引配置
     *
     * @param config
     */
    public static void setNewPersonGuide(BaseConfig config) {
        PreferenceStore.putObject(GuidePrefKeys.KEY_NEW_PERSON_GUIDE, config);
    }

    /**
     * 获取 引导页配置信息 true：显示引导页 false：消失引导页
     *
     * @return
     */
    public static boolean isAppGuideShown() {
        // Returns true when the key was never written, so a new install shows the guide until
        // setAppGuideShown(false) is saved.
        return PreferenceStore.getBoolean(GuidePrefKeys.KEY_APP_GUIDE, true);
    }

    /**
     * 设置 引导页配置信息 true：显示引导页 false：消失引导页
     *
     * @param showed
     */
    public static void setAppGuideShown(boolean showed) {
        PreferenceStore.putBoolean(GuidePrefKeys.KEY_APP_GUIDE, showed);
    }

    /**
     * 获取 是否第一次启动应用程序（以版本为key值）
     *
     * @return
     */
    public boolean isFirstOpen() {
        // The key is the prefix plus the version name, e.g. "IS_FIRST_OPEN" + "1.0.0". After a
        // version change the key is new and unwritten, so this returns true again.
        return PreferenceStore.getBoolean(GuidePrefKeys.KEY_IS_FIRST_OPEN + getVersionName(), true);
    }

    /**
     * 设置是否第一次打开应用（已版本作为key值）
     *
     * @param isFirst
     */
    public void setFirstOpen(boolean isFirst) {
        // Writes under the same version-suffixed key that isFirstOpen reads, so the flag applies
        // only to the running version.
        PreferenceStore.putBoolean(GuidePrefKeys.KEY_IS_FIRST_OPEN + getVersionName(), isFirst);
    }


    /**
     * 获取版本号的名称
     *
     * @return 当前应用的版本号
     */
    public static String getVersionName() {
        // This value is returned only when getPackageInfo throws NameNotFoundException.
        String version = "1.0.0";
        try {
            PackageManager manager =
                    App.getInstance().getApplicationContext().getPackageManager();
            PackageInfo info = manager.getPackageInfo(
                    App.getInstance().getPackageName(), 0);
            version = info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // 获取失败时使用默认版本号
        }
        return version;
    }

    /**
     * 存储首页礼金展示的时间
     *
     * @param time 日期经过 Date.getTime()获取的long值
     */
    public static void setHomeGiftShowDate(long time) {
        PreferenceStore.putLong(GuidePrefKeys.KEY_HOME_GIFT_SHOW_DATE, time);
    }

    /**
     * 读取首页礼金展示的时间
     *
     * @return
     */
    public static Date getHomeGiftShowDate() {
        // When nothing is stored, 0L gives the epoch Date, which is earlier than any time saved
        // from Date.getTime().
        long time = PreferenceStore.getLong(GuidePrefKeys.KEY_HOME_GIFT_SHOW_DATE, 0L);
        return new Date(time);
    }

    public static class GuidePrefKeys {
        public static final int GUIDE_PAGE_0 = 0;
        public static final int GUIDE_PAGE_1 = 1;
        public static final int GUIDE_PAGE_2 = 2;
        static final String KEY_HOME_GIFT_SHOW_DATE = "HOME_GIFT_SHOW_DATE";

        static final String KEY_NEW_PERSON_GUIDE = "NEW_PERSON_GUIDE";
        static final String KEY_APP_GUIDE = "APP_GUIDE";
        /**
         * Used only as a prefix; the full key also has the version name added to it.
         */
        static final String KEY_IS_FIRST_OPEN = "IS_FIRST_OPEN";
    }
}
