/*
 * Dispatches the handler messages of the message and privacy screen to the activity by code.
 */
package com.vv51.mvbox.settings;

import android.os.Handler;
import android.os.Message;

class MsgPrivacyHandlerCallback implements Handler.Callback {

  final SettingsMsgAndPrivacyActivity activity;

  MsgPrivacyHandlerCallback(SettingsMsgAndPrivacyActivity activity) {
    this.activity = activity;
  }

  @Override
  public boolean handleMessage(Message msg) {
    switch (msg.what) {
      case 0:
      case 1:
      case 2:
      case 3:
      case 4:
        // Codes 0 to 4 index both pushFlagKeys and switches, so each array needs at least five
        // entries. The value sent is "1" for a switch that is on and "0" otherwise.
        activity.settingsStore.sendPushStatus(activity.pushFlagKeys[msg.what]
            , "" + (activity.switches[msg.what].getSwitchStatus() ? 1 : 0));
        break;
      case 5:
      case 6:
        activity.openPrivacySetting(msg.what);
        break;
      case 7:
        activity.toggleWarnVoice();
        break;
      case 8:
        activity.toggleMessageShock();
        break;
      case 300:
        activity.updatePushFlag((ProfileField) msg.obj, (msg.arg1 == 1 ? true : false));
        break;
      default:
        break;
    }
    // Returning false lets the Handler's own handleMessage run as well.
    return false;
  }
}
