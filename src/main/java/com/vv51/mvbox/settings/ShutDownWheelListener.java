/*
 * Keeps the activity's selectedOption in step with the wheel by copying options[selectedIndex] on
 * each change. For example, index 3 stores options[3]. The index must stay within options, or the
 * lookup throws.
 */
package com.vv51.mvbox.settings;

import com.vv51.mvbox.selfview.wheelpicker.OnWheelChangedListener;
import com.vv51.mvbox.selfview.wheelpicker.WheelView;

class ShutDownWheelListener implements OnWheelChangedListener {
  final ShutDownActivity activity;

  ShutDownWheelListener(ShutDownActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onChanged(WheelView wheelView, int oldValue, int selectedIndex) {
    activity.selectedOption = activity.options[selectedIndex];
  }
}
