/*
 * Turns a flip of the flower push switch into message 1 for the settings activity's handler, then
 * records a timed analytics event for that switch.
 */
package com.vv51.mvbox.settings;

import com.vv51.mvbox.selfview.ToggleListener;
import com.vv51.mvbox.analytics.EventAction;
import com.vv51.mvbox.analytics.SettingTag;

/**
 * Switch 1 posts message 1, so its widget must sit at index 1 of switches and its key at index 1
 * of pushFlagKeys.
 */
class FlowerPushSwitchListener implements ToggleListener {
  /**
   * The handler and navigator are read from this activity at every toggle, so both must be set
   * before the switch can fire.
   */
  final SettingsMsgAndPrivacyActivity activity;

  FlowerPushSwitchListener(SettingsMsgAndPrivacyActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onToggle(boolean checked) {
    // The status is read back from switches[1] when the message is handled, not taken from
    // checked.
    activity.handler.sendEmptyMessage(1);

    // The action is SECOND_PUSH_SWITCH for message 1, because message codes count from zero and
    // the action names count from one.
    activity.navigator.logTimedExtra(SettingTag.getValue()
        , EventAction.MSG_PRIVACY_PAGE, EventAction.SECOND_PUSH_SWITCH, null);

  }
}
