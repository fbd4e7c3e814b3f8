/*
 * Drives the resend wait on SendAuthCodeFragment.countDownButton. Each tick shows the whole
 * seconds left and stores them in secondsLeft, so the fragment can restart the countdown from that
 * point after a pause. When time runs out, the button is restored so a new code can be requested.
 */
package com.vv51.mvbox.login;

import android.os.CountDownTimer;

import net.m618070.k70e43.R;

class AuthCodeCountDownTimer extends CountDownTimer {

    /**
     * 宿主
     */
    final SendAuthCodeFragment fragment;

    /**
     * 构造方法
     * @param fragment   宿主
     * @param millisInFuture millisInFuture
     * @param countDownInterval countDownInterval
     */
    public AuthCodeCountDownTimer(SendAuthCodeFragment fragment, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.fragment = fragment;
    }

    @Override
    public void onFinish() {
        fragment.log.info("onFinish");
        // Restores the resend label without a number, with the orange background and white text
        // that mark the button as usable.
        fragment.countDownButton.setText(fragment.getString(R.string.reget_authentication_code));
        fragment.countDownButton.setBackgroundColor(fragment.getResources().getColor(R.color.orange_e65048));
        fragment.countDownButton.setTextColor(fragment.getResources().getColor(R.color.white));
        fragment.countDownButton.setClickable(true);
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Kept unclickable on every tick, so the button stays locked for the whole wait even if
        // something re-enabled it.
        fragment.countDownButton.setClickable(false);
        // Integer division truncates, so 59,500 ms left shows "(59)" and stores 59 in secondsLeft.
        fragment.countDownButton.setText(fragment.getString(R.string.reget_authentication_code) + "(" + (millisUntilFinished / 1000) + ")");
        fragment.secondsLeft = millisUntilFinished / 1000;
    }

}
