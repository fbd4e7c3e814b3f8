/*
 * Bridges user-state events from the auto-login client back into SocialServiceImpl: onUpdate runs
 * its logout cleanup, and onUserChanged hands the new user to loginUser.
 */
package com.vv51.mvbox.socialservice.core;

import com.vv51.mvbox.socialservice.IPCUserMessageInfo;

class AutoLoginListener implements UserStateListener {
    final SocialServiceImpl owner;

    AutoLoginListener(SocialServiceImpl service) {
        this.owner = service;
    }

    @Override
    public void onUpdate() {
        this.owner.logger.info("onLogout");
        this.owner.logoutComplete();
    }

    @Override
    public void onUserChanged(IPCUserMessageInfo info) {
        this.owner.logger.info("onAutoLogin ok");
        this.owner.loginUser(info);
    }
}
