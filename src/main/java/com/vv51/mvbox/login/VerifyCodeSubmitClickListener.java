/*
 * Forwards a click on the submit view to VerifyCodeActivity.submitVerifyCode, which does all the
 * work.
 */
package com.vv51.mvbox.login;

import android.view.View;

import net.m618070.k70e43.R;

/**
 * Only the login_complete view submits the code. Clicks from any other view are ignored.
 */
class VerifyCodeSubmitClickListener implements View.OnClickListener {

    /**
     * Held so the click can call back into the activity that created this listener.
     */
    final VerifyCodeActivity activity;
    VerifyCodeSubmitClickListener(VerifyCodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.login_complete:
                activity.submitVerifyCode();
                break;

            default:
                break;
        }
    }
}
