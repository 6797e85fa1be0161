/*
 * A plain mutable holder for one contact row: name, number, whether it is ticked, and where a
 * search key matched. It is neither Serializable nor Parcelable, so it lives only in memory. The
 * int fields start at 0, not -1. A caller must therefore set both match indexes to -1 for a
 * contact with no match, or index 0 reads as a match at the start.
 */
package com.vellara.android.bean;

/**
 * A phone contact in the SMS-invitation list; the match indexes (-1 = none) mark the search key.
 */
public class ContractInfo {
    private String name;
    private String number;
    private boolean checked;
    private int nameMatchIndex;
    private int numberMatchIndex;
    private int searchkeyLength;

    public String getName() {
        return name;
    }

    public String getNumber() {
        return number;
    }

    public boolean isChecked() {
        return checked;
    }

    public int getNameMatchIndex() {
        return nameMatchIndex;
    }

    public int getNumberMatchIndex() {
        return numberMatchIndex;
    }

    public int getSearchkeyLength() {
        return searchkeyLength;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public void setNameMatchIndex(int nameMatchIndex) {
        this.nameMatchIndex = nameMatchIndex;
    }

    public void setNumberMatchIndex(int numberMatchIndex) {
        this.numberMatchIndex = numberMatchIndex;
    }

    public void setSearchkeyLength(int searchkeyLength) {
        this.searchkeyLength = searchkeyLength;
    }
}
