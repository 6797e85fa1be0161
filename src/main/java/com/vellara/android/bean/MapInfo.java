package com.vellara.android.bean;

/**
 * One title/text row of a product's limits and rewards; type 1 rows are tappable.
 */
public class MapInfo {
    private String key;
    private CharSequence value;
    private int type;

    public MapInfo(String key, CharSequence value) {
        this(key, value, 0);
    }

    public MapInfo(String key, CharSequence value, int type) {
        this.key = key;
        this.value = value;
        this.type = type;
    }

    public String getKey() {
        return key;
    }

    public CharSequence getValue() {
        return value;
    }

    public int getType() {
        return type;
    }
}
