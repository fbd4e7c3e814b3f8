/*
 * Runs the resend-code countdown on the phone verification screen, ticking once per second. Each
 * message updates the fragment's resend button and label, then posts the next message while
 * seconds remain.
 */
package com.vv51.mvbox.login.oauth;

import android.os.Handler;
import android.os.Message;

class CountdownHandler extends Handler {
    final PhoneVerifyFragment owner;
    CountdownHandler(PhoneVerifyFragment owner) {
        this.owner = owner;
    }
    @Override
    public void handleMessage(Message msg) {
        owner.updateResendButton();
        String patterm = "重发验证码 (%s)";
        if (owner.remainSeconds > 0) {
            patterm = String.format(patterm, owner.remainSeconds);
        } else {
            patterm = "重发验证码 ";
        }
        owner.logger.info("handleMessage patterm:"+patterm);
        owner.logger.info("handleMessage leftTime:"+owner.remainSeconds);
        owner.countDownButton.setText(patterm);
        // With remainSeconds at 3, the label shows "(3)" and the value drops to 2. Labels follow
        // at 2, 1 and then 0, which shows the plain text and schedules no further message.
        if (owner.remainSeconds > 0) {
            owner.remainSeconds -=1;
            owner.countDownHandler.sendEmptyMessageDelayed(0, 1000);
        }
    }
}
