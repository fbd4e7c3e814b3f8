/*
 * Turns a flip of the share push switch into message 3 for the settings activity's handler, then
 * records a timed analytics event for that switch.
 */
package com.vv51.mvbox.settings;

import com.vv51.mvbox.selfview.ToggleListener;
import com.vv51.mvbox.analytics.EventAction;
import com.vv51.mvbox.analytics.SettingTag;

/**
 * Switch 3 posts message 3, so its widget must sit at index 3 of switches and its key at index 3
 * of pushFlagKeys.
 */
class SharePushSwitchListener implements ToggleListener {
  /**
   * The handler and navigator are read from this activity at every toggle, so both must be set
   * before the switch can fire.
   */
  final SettingsMsgAndPrivacyActivity activity;

  SharePushSwitchListener(SettingsMsgAndPrivacyActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onToggle(boolean checked) {
    // The status is read back from switches[3] when the message is handled, not taken from
    // checked.
    activity.handler.sendEmptyMessage(3);
    // FOURTH_PUSH_SWITCH goes with message 3, because message codes count from zero and the action
    // names count from one.
    activity.navigator.logTimedExtra(SettingTag.getValue()
        , EventAction.MSG_PRIVACY_PAGE, EventAction.FOURTH_PUSH_SWITCH, null);
  }
}
