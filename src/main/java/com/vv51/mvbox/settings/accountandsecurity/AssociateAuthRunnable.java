/*
 * Runs on AssociateThirdPartActivity's handler after an authorization result, and reloads and
 * redraws the binding view only when the result's type equals the activity's thirdPartType.
 */
package com.vv51.mvbox.settings.accountandsecurity;

import com.vv51.mvbox.login.share.ShareToken;

class AssociateAuthRunnable implements Runnable {
    final AssociateAuthListener owner;
    final ShareToken loginResult;

    AssociateAuthRunnable(AssociateAuthListener owner, ShareToken loginResult) {
        this.owner = owner;
        this.loginResult = loginResult;
    }

    @Override
    public void run() {
        // A null result or a token of another type is ignored, leaving the screen unchanged.
        if (this.loginResult != null && this.loginResult.getType() == this.owner.activity.thirdPartType) {
            // Only for thirdPartType 4 is the activity also detached from loginManager before the
            // reload.
            if (this.owner.activity.thirdPartType == 4) {
                this.owner.activity.loginManager.detachActivity(this.owner.activity);
            }

            this.owner.activity.loadBindInfo();
            this.owner.activity.refreshView(true);
        }

    }
}
