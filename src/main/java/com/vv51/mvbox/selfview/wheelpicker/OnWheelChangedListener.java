/*
 * Called from WheelView.moveTo with the previous and the new current item index.
 */
package com.vv51.mvbox.selfview.wheelpicker;

/**
 * Told whenever the wheel's current item changes.
 */
public interface OnWheelChangedListener {
    void onChanged(WheelView wheel, int oldValue, int newValue);
}
