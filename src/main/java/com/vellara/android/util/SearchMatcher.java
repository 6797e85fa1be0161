package com.vellara.android.util;

import java.util.Locale;

/**
 * Finds a search key in a contact's name or number, ignoring case.
 */
public class SearchMatcher {

    /** The index of the key in the text, or -1 when it is not found. */
    public int match(String key, String text) {
        if (key == null || text == null) {
            return -1;
        }
        return text.toLowerCase(Locale.getDefault()).indexOf(key.toLowerCase(Locale.getDefault()));
    }
}
