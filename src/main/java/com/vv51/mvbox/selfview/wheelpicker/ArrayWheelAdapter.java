/*
 * Wheel adapter over an array. The count is the array length and each item is String.valueOf of
 * its element, so a null element shows as "null". Indexes outside the array return null.
 */
package com.vv51.mvbox.selfview.wheelpicker;

/**
 * Shows the elements of an array.
 */
public class ArrayWheelAdapter<T> implements WheelAdapter {
    private final T[] items;

    public ArrayWheelAdapter(T[] items) {
        this.items = items;
    }

    @Override
    public int getItemsCount() {
        return items.length;
    }

    @Override
    public String getItem(int index) {
        return index >= 0 && index < items.length ? String.valueOf(items[index]) : null;
    }
}
