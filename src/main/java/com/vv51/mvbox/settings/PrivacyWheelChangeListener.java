/*
 * Records each wheel move in the activity's selectedIndex, which confirm and the success handler
 * later read; oldValue is ignored.
 */
package com.vv51.mvbox.settings;

import com.vv51.mvbox.selfview.wheelpicker.OnWheelChangedListener;
import com.vv51.mvbox.selfview.wheelpicker.WheelView;

class PrivacyWheelChangeListener implements OnWheelChangedListener {

    final SetPrivacyActivity activity;

    PrivacyWheelChangeListener(SetPrivacyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(WheelView wheel, int oldValue, int newValue) {
        activity.logger.info("onChanged "+newValue);
        activity.selectedIndex = newValue;
    }
}
