/*
 * Deferred step of AuthCompleteListener that passes the stored ShareToken to the activity's
 * startModifyPswForBinding on the handler's thread.
 */
package com.vv51.mvbox.settings.accountandsecurity;

import com.vv51.mvbox.login.share.ShareToken;

class AuthCompleteRunnable implements Runnable {
    final AuthCompleteListener owner;
    final ShareToken loginResult;

    AuthCompleteRunnable(AuthCompleteListener owner, ShareToken loginResult) {
        this.owner = owner;
        this.loginResult = loginResult;
    }

    @Override
    public void run() {
        this.owner.activity.startModifyPswForBinding(this.loginResult);
    }
}
