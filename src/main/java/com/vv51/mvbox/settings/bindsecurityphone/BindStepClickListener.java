/*
 * Maps the step page's back arrow to command 108 and its Next button to command 107. Clicks from
 * any other view do nothing.
 */
package com.vv51.mvbox.settings.bindsecurityphone;

import android.view.View;

import net.m618070.k70e43.R;

class BindStepClickListener implements View.OnClickListener {
    final BindSecurityStepPage page;

    BindStepClickListener(BindSecurityStepPage page) {
        this.page = page;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:// 返回
                page.sendCommand(108);

                break;
            case R.id.login_next_step:
                page.sendCommand(107);
                break;
            default:
                break;
        }
    }
}
