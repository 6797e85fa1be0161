package com.vellara.android.util;

/**
 * The older screens' name for utils.http.CryptoUtils: encrypt/decrypt are its encryptAes/decryptAes
 * (key first, then the text).
 */
public class CryptoUtils extends com.vellara.android.utils.http.CryptoUtils {

    public static String encrypt(String key, String source) throws Exception {
        return encryptAes(key, source);
    }

    public static String decrypt(String key, String hex) throws Exception {
        return decryptAes(key, hex);
    }
}
