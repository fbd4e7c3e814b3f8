/*
 * Converts a profile update result into message 300 for the activity's handler, so applyPushFlag
 * runs on that handler's thread.
 */
package com.vv51.mvbox.settings;

import android.os.Message;

import com.vv51.mvbox.util.StringUtils2;

class MesgPrivacyResultCallback implements ProfileUpdateCallback {
    final SettingsMesgAndPrivacyActivity activity;

    MesgPrivacyResultCallback(SettingsMesgAndPrivacyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProfileUpdated(ProfileField field, String newValue) {
        // Only the exact string "1000" counts as on, giving arg1 1. Null, empty or any other
        // value, such as "0", gives arg1 0.
        boolean isChecked = !StringUtils2.isEmpty(newValue) && newValue.equals("1000");
        Message msg = activity.handler.obtainMessage();
        msg.what = 300;
        msg.arg1 = isChecked ? 1 : 0;
        msg.obj = field;
        activity.handler.sendMessage(msg);
    }
}
