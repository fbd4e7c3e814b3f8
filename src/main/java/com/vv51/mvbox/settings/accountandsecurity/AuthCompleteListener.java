/*
 * Authorization callback for AccountAndSecurityActivity. It logs, brings the activity forward via
 * loginManager, then queues the received token for startModifyPswForBinding.
 */
package com.vv51.mvbox.settings.accountandsecurity;

import com.vv51.mvbox.login.oauth.ShareCallback;
import com.vv51.mvbox.login.share.ShareToken;

class AuthCompleteListener implements ShareCallback {
    final AccountAndSecurityActivity activity;

    AuthCompleteListener(AccountAndSecurityActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onShareResult(ShareToken loginResult) {
        this.activity.logger.info("onAuthComplete");
        this.activity.loginManager.startActivity(AccountAndSecurityActivity.class);
        // The runnable goes to the front of the handler queue, so the token is handed over before
        // any already queued messages run.
        this.activity.handler.postAtFrontOfQueue(new AuthCompleteRunnable(this, loginResult));
    }
}
