package com.vellara.android.bean;

/**
 * One key/value row of the fund record detail; type 1 rows open the project.
 */
public class FundInfo {
    private String key;
    private String values;
    private int type;

    public FundInfo(String key, String values) {
        this(key, values, 0);
    }

    public FundInfo(String key, String values, int type) {
        this.key = key;
        this.values = values;
        this.type = type;
    }

    public String getKey() {
        return key;
    }

    public String getValues() {
        return values;
    }

    public int getType() {
        return type;
    }
}
