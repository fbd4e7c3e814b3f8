/*
 * Click handler for BindSecurityPhonePage that turns its buttons into page commands. Back sends
 * 1000, and both next-step and complete send 1001.
 */
package com.vv51.mvbox.settings.accountandsecurity;

import android.view.View;

import com.vv51.mvbox.util.ViewUtils;

import net.m618070.k70e43.R;

class BindSecurityClickListener implements View.OnClickListener {
    final BindSecurityPhonePage page;

    BindSecurityClickListener(BindSecurityPhonePage page) {
        this.page = page;
    }

    @Override
    public void onClick(View view) {
        // Taps flagged by ViewUtils.isFastClick are dropped, so a double tap cannot send a command
        // twice.
        if (!ViewUtils.isFastClick()) {
            switch (view.getId()) {
                case R.id.iv_back:
                    this.page.sendCommand(1000);
                    break;
                case R.id.login_next_step:
                    this.page.sendCommand(1001);
                    break;
                case R.id.login_complete:
                    this.page.sendCommand(1001);
            }
        }


    }
}
