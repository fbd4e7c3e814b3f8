/*
 * Turns a flip of the praise push switch into message 4 for the settings activity's handler, then
 * records a timed analytics event for that switch.
 */
package com.vv51.mvbox.settings;

import com.vv51.mvbox.selfview.ToggleListener;
import com.vv51.mvbox.analytics.EventAction;
import com.vv51.mvbox.analytics.SettingTag;

/**
 * Switch 4 posts message 4, which the callback uses as the index into pushFlagKeys and switches.
 */
class PraisePushSwitchListener implements ToggleListener {
  /**
   * The handler and navigator are read from this activity at every toggle, so both must be set
   * before the switch can fire.
   */
  final SettingsMsgAndPrivacyActivity activity;

  PraisePushSwitchListener(SettingsMsgAndPrivacyActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onToggle(boolean checked) {
    // The status is read from the switch when the message is handled, not from the checked
    // argument.
    activity.handler.sendEmptyMessage(4);
    // FIFTH_PUSH_SWITCH goes with message 4, because message codes count from zero and the action
    // names count from one.
    activity.navigator.logTimedExtra(SettingTag.getValue()
        , EventAction.MSG_PRIVACY_PAGE, EventAction.FIFTH_PUSH_SWITCH, null);
  }
}
