/*
 * Unbind-result callback for AssociateThirdPartActivity. It ignores success, bound and code, and
 * always posts an AssociateLoginRunnable to the front of the handler queue, so the view refreshes
 * whatever the outcome.
 */
package com.vv51.mvbox.settings.accountandsecurity;

import com.vv51.mvbox.login.oauth.UnbindResultListener;

class AssociateLoginListener implements UnbindResultListener {
    final AssociateThirdPartActivity activity;

    AssociateLoginListener(AssociateThirdPartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onUnbindResult(boolean success, boolean bound, int code) {
        this.activity.handler.postAtFrontOfQueue(new AssociateLoginRunnable(this));
    }
}
