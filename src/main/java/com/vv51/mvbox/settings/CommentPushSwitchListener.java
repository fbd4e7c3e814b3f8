/*
 * Turns a flip of the comment push switch into message 2 for the settings activity's handler, then
 * records a timed analytics event for that switch.
 */
package com.vv51.mvbox.settings;

import com.vv51.mvbox.selfview.ToggleListener;
import com.vv51.mvbox.analytics.EventAction;
import com.vv51.mvbox.analytics.SettingTag;

/**
 * Switch 2 posts message 2, so its widget must sit at index 2 of switches and its key at index 2
 * of pushFlagKeys.
 */
class CommentPushSwitchListener implements ToggleListener {
  /**
   * The handler and navigator are read from this activity at every toggle, so both must be set
   * before the switch can fire.
   */
  final SettingsMsgAndPrivacyActivity activity;

  CommentPushSwitchListener(SettingsMsgAndPrivacyActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onToggle(boolean checked) {
    // The status is read back from switches[2] when the message is handled, not taken from
    // checked.
    activity.handler.sendEmptyMessage(2);
    // The action is THIRD_PUSH_SWITCH while the message is 2, because message codes count from
    // zero and the action names count from one.
    activity.navigator.logTimedExtra(SettingTag.getValue()
        , EventAction.MSG_PRIVACY_PAGE, EventAction.THIRD_PUSH_SWITCH, null);

  }
}
