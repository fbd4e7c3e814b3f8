/*
 * Handles taps on the two privacy rows of the message and privacy screen. Each tap sends code 5 or
 * 6 to the activity's handler, where MsgPrivacyHandlerCallback passes it on to openPrivacySetting,
 * and then logs a timed analytics event naming the row.
 */
package com.vv51.mvbox.settings;

import android.view.View;

import com.vv51.mvbox.analytics.EventAction;
import com.vv51.mvbox.analytics.SettingTag;
import com.vv51.mvbox.util.ViewUtils;

import net.m618070.k70e43.R;

class MsgPrivacyClickListener implements View.OnClickListener {
  final SettingsMsgAndPrivacyActivity activity;

  MsgPrivacyClickListener(SettingsMsgAndPrivacyActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    int id;

    // When ViewUtils.isFastClick returns true, the tap is dropped before any message is sent or
    // event logged.
    if (ViewUtils.isFastClick()) {
      return;
    }

    id = v.getId();
    if (id == R.id.rl_comments_your_works) {
      activity.handler.sendEmptyMessage(5);
      activity.navigator.logTimedExtra(SettingTag.getValue()
          , EventAction.MSG_PRIVACY_PAGE, EventAction.COMMENT_YOUR_WORKS, null);

    } else if (id == R.id.rl_share_your_works) {
      activity.handler.sendEmptyMessage(6);
      activity.navigator.logTimedExtra(SettingTag.getValue()
          , EventAction.MSG_PRIVACY_PAGE, EventAction.SHARE_YOUR_WORKS, null);
    }

  }
}
