package com.vellara.android.utils.cache;

import android.content.Context;

import java.io.Serializable;

/**
 * Entry points to the reply cache (DiskCache) for screens that cache by hand.
 */
public class CacheUtils {

    public static DiskCache getDiskCache(Context context) {
        return DiskCache.open(context);
    }

    public static Object readObject(String key, long expiryHours) {
        return DiskCache.get(key, expiryHours);
    }

    public static void saveObject(Serializable value, String key) {
        DiskCache.put(value, key);
    }
}
