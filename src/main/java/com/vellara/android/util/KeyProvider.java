package com.vellara.android.util;

import com.vellara.android.utils.http.SignKeyManager;

/**
 * The older screens' source of the field-encryption key: SignKeyManager's primary key, the one key
 * the server decrypts with.
 */
public class KeyProvider {

    private static final KeyProvider INSTANCE = new KeyProvider();

    public static KeyProvider getInstance() {
        return INSTANCE;
    }

    public String getKey() {
        return SignKeyManager.getInstance().getPrimaryKey();
    }

    public String getPublicKey() {
        return SignKeyManager.getInstance().getPrimaryKey();
    }
}
