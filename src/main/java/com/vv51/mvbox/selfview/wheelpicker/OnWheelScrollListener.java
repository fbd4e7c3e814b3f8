/*
 * WheelView pairs these calls: started once per scroll session, finished once when the wheel
 * settles.
 */
package com.vv51.mvbox.selfview.wheelpicker;

/**
 * Told when a drag or fling of the wheel starts and when the wheel has settled on an item.
 */
public interface OnWheelScrollListener {
    void onScrollingStarted(WheelView wheel);

    void onScrollingFinished(WheelView wheel);
}
