/*
 * Callback given the new checked value when a user toggle animation of SwitchView ends.
 */
package com.vv51.mvbox.selfview;

public interface SwitchCheckedListener {
    void onCheckedChanged(boolean checked);
}
