/*
 * Posts the return code to the activity's handler as message 0, whose callback reads it from obj;
 * the field is ignored.
 */
package com.vv51.mvbox.settings;

class PrivacyUpdateCallback implements ProfileUpdateCallback {

    final SetPrivacyActivity activity;

    PrivacyUpdateCallback(SetPrivacyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProfileUpdated(ProfileField field, String retCode) {
        activity.handler.sendMessage(activity.handler.obtainMessage(0,retCode));
    }
}
