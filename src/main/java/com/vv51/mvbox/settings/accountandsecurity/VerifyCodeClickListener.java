/*
 * Click handler for VerifyCodePage's countdown button. It switches the button to a grey background
 * with orange text and disables it, then sends command 1003. VerifyCodeCountDownTimer.onFinish
 * sets it clickable again.
 */
package com.vv51.mvbox.settings.accountandsecurity;

import android.view.View;

import net.m618070.k70e43.R;

class VerifyCodeClickListener implements View.OnClickListener {
    final VerifyCodePage page;

    VerifyCodeClickListener(VerifyCodePage page) {
        this.page = page;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_verify_code_count_down:
                this.page.countDownButton.setBackgroundColor(this.page.activity.getResources().getColor(R.color.gray_e2e2e5));
                this.page.countDownButton.setTextColor(this.page.activity.getResources().getColor(R.color.orange_e65048));
                // Disabling comes before the command, so a second tap cannot send 1003 again while
                // the first is handled.
                this.page.countDownButton.setClickable(false);
                this.page.sendCommand(1003);
        }

    }
}
