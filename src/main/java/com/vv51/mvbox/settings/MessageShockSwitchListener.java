/*
 * Turns a flip of the message vibration switch into message 8 for the settings activity's handler,
 * then records a timed analytics event for that switch.
 */
package com.vv51.mvbox.settings;

import com.vv51.mvbox.selfview.ToggleListener;
import com.vv51.mvbox.analytics.EventAction;
import com.vv51.mvbox.analytics.SettingTag;

/**
 * Switch 8 posts message 8, which the callback maps to toggleMessageShock; the checked flag itself
 * is not passed on.
 */
class MessageShockSwitchListener implements ToggleListener {
  /**
   * The handler and navigator are read from this activity at every toggle, so both must be set
   * before the switch can fire.
   */
  final SettingsMsgAndPrivacyActivity activity;

  MessageShockSwitchListener(SettingsMsgAndPrivacyActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onToggle(boolean checked) {
    // The toggle is only queued here, so the event is reported before the vibration setting
    // changes.
    activity.handler.sendEmptyMessage(8);
    // The page is MSG_PRIVACY_PAGE, the same page every listener here reports, and the extra
    // argument is null.
    activity.navigator.logTimedExtra(SettingTag.getValue()
        , EventAction.MSG_PRIVACY_PAGE, EventAction.MESSAGE_SHOCK_SWITCH, null);
  }
}
