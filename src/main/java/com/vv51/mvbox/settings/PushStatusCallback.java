/*
 * Turns a push-setting result into a code-300 message on the activity's handler, so that
 * MsgPrivacyHandlerCallback applies it on the handler's thread.
 */
package com.vv51.mvbox.settings;

import android.os.Message;

import com.vv51.mvbox.util.StringUtils2;

class PushStatusCallback implements ProfileUpdateCallback {
  final SettingsMsgAndPrivacyActivity activity;
  PushStatusCallback(SettingsMsgAndPrivacyActivity activity) {
    this.activity = activity;
  }



  @Override
  public void onProfileUpdated(ProfileField profileField, String retcode) {
    // Only the exact retcode "1000" counts as success. An empty retcode or any other code gives
    // false, and so arg1 0.
    boolean result = (StringUtils2.isEmpty(retcode)) ? false : retcode.equals("1000") ? true : false;
    Message message = activity.handler.obtainMessage();
    message.what = 300;
    message.arg1 = (result ? 1 : 0);
    message.obj = profileField;
    activity.handler.sendMessage(message);
  }
}
