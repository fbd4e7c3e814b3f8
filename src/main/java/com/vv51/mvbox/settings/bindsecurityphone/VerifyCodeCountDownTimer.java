/*
 * Drives the resend button on VerifyCodePage. Each tick writes the remaining whole seconds into
 * the label and into page.secondsLeft. On finish, secondsLeft is set to zero, the orange
 * background with white text is restored, and the button becomes clickable again.
 */
package com.vv51.mvbox.settings.bindsecurityphone;

import android.os.CountDownTimer;

import net.m618070.k70e43.R;

class VerifyCodeCountDownTimer extends CountDownTimer {
    final VerifyCodePage page;

    public VerifyCodeCountDownTimer(VerifyCodePage page, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.page = page;
    }

    @Override
    public void onFinish() {
        page.logger.info("onFinish");
        // Zeroing secondsLeft means a later command 114 does not resume a countdown that has
        // already ended.
        page.secondsLeft = 0;
        page.countDownButton.setText(page.activity.getString(R.string.reget_authentication_code));
        page.countDownButton.setBackgroundColor(page.activity.getResources().getColor(R.color.orange_e65048));
        page.countDownButton.setTextColor(page.activity.getResources().getColor(R.color.white));
        page.countDownButton.setClickable(true);
    }

    @Override
    public void onTick(long millisUntilFinished) {
        page.countDownButton.setClickable(false);
        // Integer division truncates, so 59,500 ms left shows "(59)" and stores 59.
        page.countDownButton.setText(page.activity.getString(R.string.reget_authentication_code) + "(" + millisUntilFinished / 1000 + ")");
        page.secondsLeft = millisUntilFinished / 1000;
    }
}
