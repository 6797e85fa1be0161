package com.vellara.android.bean;

import java.io.Serializable;

/**
 * getNewestVersion (no envelope): the newest version; downaUrl is the APK address.
 */
public class Update implements Serializable {
    private static final long serialVersionUID = 1L;

    private int versionCode;
    private String versionName;
    private String downaUrl;

    public int getVersionCode() {
        return versionCode;
    }

    public String getVersionName() {
        return versionName;
    }

    public String getDownaUrl() {
        return downaUrl;
    }
}
