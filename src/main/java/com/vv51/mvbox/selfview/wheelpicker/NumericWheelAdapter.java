/*
 * Wheel adapter for consecutive integers. The count is max - min + 1 and item i is min + i.
 * Example: min 1, max 12 gives twelve items, "1" to "12". Indexes out of range return null.
 */
package com.vv51.mvbox.selfview.wheelpicker;

/**
 * Shows the numbers from min to max, both included; item 0 is min.
 */
public class NumericWheelAdapter implements WheelAdapter {
    private final int min;
    private final int max;

    public NumericWheelAdapter(int min, int max) {
        this.min = min;
        this.max = max;
    }

    @Override
    public int getItemsCount() {
        return max - min + 1;
    }

    @Override
    public String getItem(int index) {
        return index >= 0 && index < getItemsCount() ? Integer.toString(min + index) : null;
    }
}
