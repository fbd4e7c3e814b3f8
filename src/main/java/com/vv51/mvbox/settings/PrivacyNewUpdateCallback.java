/*
 * Forwards each update's return code to the activity's handler as message 0 with the code as obj,
 * and ignores the field.
 */
package com.vv51.mvbox.settings;

class PrivacyNewUpdateCallback implements ProfileUpdateCallback {

    final SetPrivacyActivityNew activity;

    PrivacyNewUpdateCallback(SetPrivacyActivityNew activity) {
        this.activity = activity;
    }

    @Override
    public void onProfileUpdated(ProfileField field, String retCode) {
        activity.handler.sendMessage(activity.handler.obtainMessage(0,retCode));
    }
}
