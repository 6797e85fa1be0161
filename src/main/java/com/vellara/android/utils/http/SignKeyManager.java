/*
 * Keeps the two signing keys in one shared instance; RequestSigner reads the secondary key for
 * every signature.
 */
package com.vellara.android.utils.http;

import com.vellara.android.activity.SplashActivity;

public class SignKeyManager {

    private static SignKeyManager instance = null;
    private String primaryKey = null;
    private String secondaryKey = null;

    public static SignKeyManager getInstance() {
        if (instance == null) {
            instance = new SignKeyManager();
        }
        return instance;
    }

    public void setPrimaryKey(String key) {
        primaryKey = key;
    }

    public void setSecondaryKey(String key) {
        secondaryKey = key;
    }

    // Keys are loaded lazily from native code.
    public String getPrimaryKey() {
        if (primaryKey == null) {
            primaryKey = SplashActivity.aFromJNI();
        }
        return primaryKey;
    }

    public String getSecondaryKey() {
        if (secondaryKey == null) {
            // Fetched only while the field is null, so a value given to setSecondaryKey is
            // returned without calling bFromJNI.
            secondaryKey = SplashActivity.bFromJNI();
        }
        return secondaryKey;
    }
}
