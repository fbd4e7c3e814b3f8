/*
 * Maps the verify-code screen's buttons to handler messages: cancel sends 14, complete sends 3 and
 * tapping the code image sends 17. VerifyCodeHandler turns these into finish, submitVerifyCode and
 * refreshVerifyCode; other view IDs are ignored.
 */
package com.vv51.mvbox.login;

import android.view.View;

import net.m618070.k70e43.R;

class VerifyCodeClickListener implements View.OnClickListener {
    final VerifyCodeActivity activity;

    VerifyCodeClickListener(VerifyCodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.login_cancel:
                activity.handler.sendEmptyMessage(14);
                break;
            case R.id.login_complete:
                activity.handler.sendEmptyMessage(
                        3);
                break;
            case R.id.iv_testify_code:
                activity.handler
                        .sendEmptyMessage(17);
                break;
        }
    }
}
