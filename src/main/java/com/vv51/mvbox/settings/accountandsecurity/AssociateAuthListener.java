/*
 * Authorization callback for AssociateThirdPartActivity. It brings that activity forward through
 * loginManager, then queues an AssociateAuthRunnable that carries the result.
 */
package com.vv51.mvbox.settings.accountandsecurity;

import com.vv51.mvbox.login.oauth.ShareCallback;
import com.vv51.mvbox.login.share.ShareToken;

class AssociateAuthListener implements ShareCallback {
    final AssociateThirdPartActivity activity;

    AssociateAuthListener(AssociateThirdPartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onShareResult(ShareToken loginResult) {
        this.activity.loginManager.startActivity(AssociateThirdPartActivity.class);
        // postAtFrontOfQueue makes the refresh run on the handler's thread ahead of any messages
        // already waiting there.
        this.activity.handler.postAtFrontOfQueue(new AssociateAuthRunnable(this, loginResult));
    }
}
