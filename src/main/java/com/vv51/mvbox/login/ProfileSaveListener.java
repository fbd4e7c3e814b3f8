/*
 * Turns a profile-save result into message 6001 carrying success as a Boolean, dropping the
 * message text; RegisterPerfectInfoCallback handles 6001.
 */
package com.vv51.mvbox.login;

import com.vv51.mvbox.my.ResultCallback;

class ProfileSaveListener implements ResultCallback {
    final RegisterPerfectInformationActivity activity;

    ProfileSaveListener(RegisterPerfectInformationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(boolean success, String message) {
        activity.responseListener.postMessage(6001, Boolean.valueOf(success));
    }
}
