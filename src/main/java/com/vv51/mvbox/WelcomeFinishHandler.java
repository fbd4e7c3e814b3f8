package com.vv51.mvbox;

import android.os.Handler;
import android.os.Message;

/**
 * Finishes the welcome activity on any message, ignoring its what code, arguments and payload.
 */
class WelcomeFinishHandler extends Handler {
    final WelcomeActivity activity;

    WelcomeFinishHandler(WelcomeActivity theActivity) {
        this.activity = theActivity;
    }

    @Override
    public void handleMessage(Message msg) {
        this.activity.finish();
    }
}
