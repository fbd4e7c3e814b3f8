/*
 * Callback for a scale index, which TextSeekBarChangeListener computes as seek progress minus 4.
 */
package com.vv51.mvbox.selfview;

public interface ScaleChangeListener {
    void onScaleChanged(int scaleIndex);
}
