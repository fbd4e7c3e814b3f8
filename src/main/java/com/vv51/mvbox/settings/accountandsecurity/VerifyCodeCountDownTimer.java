/*
 * CountDownTimer that drives VerifyCodePage's resend button and records the whole seconds left in
 * page.countDown. Each tick keeps the button disabled and shows the label with the seconds
 * remaining. onFinish zeroes countDown, restores the orange background with white text and
 * re-enables the button.
 */
package com.vv51.mvbox.settings.accountandsecurity;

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
        this.page.log.info("onFinish");
        // After finishing, countDown is 0, so the page reports no time left if command 1000
        // follows.
        this.page.countDown = 0L;
        this.page.countDownButton.setText(this.page.activity.getString(R.string.reget_authentication_code));
        this.page.countDownButton.setBackgroundColor(this.page.activity.getResources().getColor(R.color.orange_e65048));
        this.page.countDownButton.setTextColor(this.page.activity.getResources().getColor(R.color.white));
        this.page.countDownButton.setClickable(true);
    }

    @Override
    public void onTick(long millisUntilFinished) {
        this.page.countDownButton.setClickable(false);
        // Integer division truncates: 59500 ms remaining shows "(59)" and stores 59.
        this.page.countDownButton.setText(this.page.activity.getString(R.string.reget_authentication_code) + "(" + millisUntilFinished / 1000L + ")");
        this.page.countDown = millisUntilFinished / 1000L;
    }
}
