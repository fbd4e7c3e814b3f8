/*
 * The item count and per-index text that a WheelView measures and draws.
 */
package com.vv51.mvbox.selfview.wheelpicker;

/**
 * The items a WheelView shows, as text.
 */
public interface WheelAdapter {
    int getItemsCount();

    String getItem(int index);
}
