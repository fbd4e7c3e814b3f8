/*
 * Turns clicks on the auth-code page into message codes for AuthCodeHandler: next-step sends 2,
 * return sends 1 and the resend button sends 7, so the actual work runs on the handler.
 */
package com.vv51.mvbox.login;

import android.view.View;

import net.m618070.k70e43.R;

class AuthCodeClickListener implements View.OnClickListener {

    /**
     * 宿主
     */
    final SendAuthCodeFragment fragment;

    /**
     * 构造
     * @param fragment 宿主
     */
    AuthCodeClickListener(SendAuthCodeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.login_next_step:
                fragment.handler.sendEmptyMessage(2);
                break;

            case R.id.login_return:
                fragment.handler.sendEmptyMessage(1);
                break;

            // The button is greyed and made unclickable before asking for a new code, which blocks
            // repeat taps; AuthCodeCountDownTimer.onFinish makes it orange and clickable again.
            case R.id.tv_verify_code_count_down:
                fragment.countDownButton.setTextColor(fragment.getResources().getColor(R.color.orange_e65048));
                fragment.countDownButton.setBackgroundColor(fragment.getResources().getColor(R.color.gray_e2e2e5));
                fragment.countDownButton.setClickable(false);
                fragment.handler.sendEmptyMessage(7);
                break;
        }
    }

}
