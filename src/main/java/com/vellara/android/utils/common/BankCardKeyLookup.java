/*
 * Turns a string-array resource of colon-separated pairs into a map, held by one lazily created
 * static instance, and answers lookups from that map. The Context passed to getInstance is read
 * only on the first call; later calls return the cached instance and ignore their argument.
 */
package com.vellara.android.utils.common;

import android.content.Context;

import com.vellara.android.R;

import java.util.HashMap;
import java.util.Map;

public class BankCardKeyLookup {
    private static BankCardKeyLookup instance;
    private Map<String, String> keyMap;

    // Each entry is expected as "key:value"; malformed entries are skipped.
    private BankCardKeyLookup(String[] keyList) {
        keyMap = new HashMap<String, String>();
        for (String key : keyList) {
            String[] keyValue = key.split(":");
            if (keyValue.length == 2) {
                // A later entry with the same key overwrites an earlier one, so the last pair in
                // the resource wins.
                keyMap.put(keyValue[0], keyValue[1]);
            }
        }
    }

    public static BankCardKeyLookup getInstance(Context context) {
        if (instance == null) {
            String[] keyList = context.getResources().getStringArray(R.array.bankcard_key_list);
            instance = new BankCardKeyLookup(keyList);
        }

        return instance;
    }

    // Only keys of 5 to 8 characters are looked up; anything else yields "".
    public String lookup(String key) {
        // A null key throws NullPointerException at length() rather than yielding an empty string.
        if ((key.length() >= 5) && (key.length() <= 8)) {
            if (keyMap.containsKey(key)) {
                return keyMap.get(key);
            } else {
                return "";
            }
        }

        return "";
    }
}
