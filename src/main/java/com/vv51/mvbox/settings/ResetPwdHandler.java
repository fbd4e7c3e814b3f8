package com.vv51.mvbox.settings;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.vv51.mvbox.util.ToastUtils;

import net.m618070.k70e43.R;

/**
 * Runs on the handler's thread once a reset succeeds: message 0 shows the success toast and closes
 * the activity.
 */
class ResetPwdHandler extends Handler {
    final ResetPwdActivity activity;
    ResetPwdHandler(ResetPwdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            // Case 0 drops into default, which only breaks, and any other message does nothing.
            case 0:
                ToastUtils.showToast(activity, activity.getString(R.string.reset_pwd_success), Toast.LENGTH_SHORT);
                activity.finish();
            default:
                break;
        }
    }
}
