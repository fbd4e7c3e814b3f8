/*
 * Runs on the handler's thread and turns the codes sent by CopyOfSettingsClickListener into
 * actions on the activity. Codes 0 and 14 close the activity, while 3, 4, 6, 7, 8 and 11 open the
 * matching sub-screen through its go2 methods.
 */
package com.vv51.mvbox.settings;

import android.os.Handler;
import android.os.Message;

class CopyOfSettingsHandler extends Handler {
  final CopyOfSettingsActivity activity;

  CopyOfSettingsHandler(CopyOfSettingsActivity activity) {
    this.activity = activity;
  }

  @Override
  public void handleMessage(Message msg) {
    // Any other code reaches default and is dropped.
    switch (msg.what) {
      case 0:
        activity.finish();
        break;
      case 14:
        if (activity.accountManager.isLoginInProgress()) {
        }

        activity.finish();
        break;
      case 3:
        activity.go2ShakePhone();
        break;
      case 4:
        activity.go2ShutDown();
        break;
      case 6:
        activity.go2ThirdPartyBanding();
        break;
      case 7:
        activity.go2Privacy();
        break;
      case 8:
        activity.go2Blacklist();
        break;
      case 11:
        activity.go2UsersFeedback();
        break;
      default:
        break;
    }
  }
}
