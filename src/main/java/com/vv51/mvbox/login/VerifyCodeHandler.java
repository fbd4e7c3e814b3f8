/*
 * Runs the verify-code activity's actions for the codes VerifyCodeClickListener sends: 14
 * finishes, 3 submits the code and 17 refreshes the image; other codes are ignored.
 */
package com.vv51.mvbox.login;

import android.os.Handler;
import android.os.Message;

class VerifyCodeHandler extends Handler {
    final VerifyCodeActivity activity;

    VerifyCodeHandler(VerifyCodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 14:
                activity.finish();
                break;
            case 3:
                activity.submitVerifyCode();
                break;
            case 17:
                activity.refreshVerifyCode();
                break;
        }
    }
}
