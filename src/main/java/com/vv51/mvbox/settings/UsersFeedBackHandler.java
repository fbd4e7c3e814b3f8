/*
 * Carries out the feedback screen's messages: 0 closes it, 1 sends the feedback, and 2 hides the
 * loading indicator.
 */
package com.vv51.mvbox.settings;

import android.os.Handler;
import android.os.Message;

class UsersFeedBackHandler extends Handler {
  final UsersFeedBackActivity activity;

  UsersFeedBackHandler(UsersFeedBackActivity activity) {
    this.activity = activity;
  }



  @Override
  public void handleMessage(Message msg) {
    switch (msg.what) {
      case 0:
        activity.finish();
        return;
      case 1:
        // Case 1 has no return, so it falls into case 2 and hides the loading indicator right
        // after send() returns.
        activity.send();
      case 2:
        activity.showLoading(false, 0);
        return;
      default:
        return;
    }
  }


}
