/*
 * Turns a flip of the notification sound switch into message 7 for the settings activity's
 * handler, then records a timed analytics event for that switch.
 */
package com.vv51.mvbox.settings;

import com.vv51.mvbox.selfview.ToggleListener;
import com.vv51.mvbox.analytics.EventAction;
import com.vv51.mvbox.analytics.SettingTag;

/**
 * Switch 7 posts message 7, which the callback maps to toggleWarnVoice; the checked flag itself is
 * not passed on.
 */
class WarnVoiceSwitchListener implements ToggleListener {
  /**
   * The handler and navigator are read from this activity at every toggle, so both must be set
   * before the switch can fire.
   */
  final SettingsMsgAndPrivacyActivity activity;

  WarnVoiceSwitchListener(SettingsMsgAndPrivacyActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onToggle(boolean checked) {
    // The toggle is only queued here, so the event is reported before the voice setting changes.
    activity.handler.sendEmptyMessage(7);
    // The page is MSG_PRIVACY_PAGE, the same page every listener here reports, and the extra
    // argument is null.
    activity.navigator.logTimedExtra(SettingTag.getValue()
        , EventAction.MSG_PRIVACY_PAGE, EventAction.WARN_VOICE_SWITCH, null);
  }
}
