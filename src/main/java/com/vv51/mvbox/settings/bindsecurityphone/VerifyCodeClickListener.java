/*
 * Handles the resend-code button. It greys the background, sets orange text, and disables further
 * clicks before sending command 106, which asks for a new code. The countdown timer's onFinish
 * makes the button clickable again.
 */
package com.vv51.mvbox.settings.bindsecurityphone;

import android.view.View;

import net.m618070.k70e43.R;

class VerifyCodeClickListener implements View.OnClickListener {
    final VerifyCodePage page;

    VerifyCodeClickListener(VerifyCodePage page) {
        this.page = page;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_verify_code_count_down:
                page.countDownButton
                        .setBackgroundColor(page.activity.getResources()
                                .getColor(R.color.gray_e2e2e5));
                page.countDownButton
                        .setTextColor(page.activity.getResources().getColor(
                                R.color.orange_e65048));
                page.countDownButton.setClickable(false);
                page.sendCommand(106);
                break;

            default:
                break;
        }
    }
}
