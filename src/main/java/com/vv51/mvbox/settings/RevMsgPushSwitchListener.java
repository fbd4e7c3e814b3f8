/*
 * Turns a flip of the received-message push switch into message 0 for the settings activity's
 * handler, then records a timed analytics event for that switch.
 */
package com.vv51.mvbox.settings;

import com.vv51.mvbox.selfview.ToggleListener;
import com.vv51.mvbox.analytics.EventAction;
import com.vv51.mvbox.analytics.SettingTag;

/**
 * Switch 0 posts message 0, so its widget must sit at index 0 of switches and its key at index 0
 * of pushFlagKeys.
 */
class RevMsgPushSwitchListener implements ToggleListener {
  /**
   * The handler and navigator are read from this activity at every toggle, so both must be set
   * before the switch can fire.
   */
  final SettingsMsgAndPrivacyActivity activity;

  RevMsgPushSwitchListener(SettingsMsgAndPrivacyActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onToggle(boolean checked) {
    // The status is read back from switches[0] when the message is handled, not taken from
    // checked.
    activity.handler.sendEmptyMessage(0);
    // FIRST_PUSH_SWITCH goes with message 0, because message codes count from zero and the action
    // names count from one.
    activity.navigator.logTimedExtra(SettingTag.getValue()
        , EventAction.MSG_PRIVACY_PAGE, EventAction.FIRST_PUSH_SWITCH, null);

  }
}
