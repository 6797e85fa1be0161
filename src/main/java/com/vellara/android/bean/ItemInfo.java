/*
 * A mutable row for a popup or grid. Title and icon are fixed by the constructor, and only
 * selected changes afterwards.
 */
package com.vellara.android.bean;

/**
 * A popup/grid item: title, optional icon resource (0 = none) and selection.
 */
public class ItemInfo {
    private String title;
    private int img;
    private boolean selected;

    public ItemInfo() {
    }

    /**
     * Passes 0 for img, the no-icon value. The no-argument constructor also leaves title null.
     */
    public ItemInfo(String title) {
        this(title, 0);
    }

    public ItemInfo(String title, int img) {
        this.title = title;
        this.img = img;
    }

    public String getTitle() {
        return title;
    }

    public int getImg() {
        return img;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
