package com.vellara.android.view.wheel;

/**
 * Wheel items from an array, shown by their toString().
 */
public class ArrayWheelAdapter<T> {

    private final T[] items;

    public ArrayWheelAdapter(T[] items) {
        this.items = items;
    }

    public int getItemsCount() {
        return items.length;
    }

    public String getItem(int index) {
        return index >= 0 && index < items.length ? String.valueOf(items[index]) : null;
    }
}
