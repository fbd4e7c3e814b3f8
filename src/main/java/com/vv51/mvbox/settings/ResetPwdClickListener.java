/*
 * Starts the password reset submission when the login_complete view is clicked; clicks on any
 * other view are ignored.
 */
package com.vv51.mvbox.settings;

import android.view.View;

import net.m618070.k70e43.R;

class ResetPwdClickListener implements View.OnClickListener {
    final ResetPwdActivity activity;
    ResetPwdClickListener(ResetPwdActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.login_complete:
                activity.submitResetPassword();
                break;
            default:
                break;
        }
    }
}
