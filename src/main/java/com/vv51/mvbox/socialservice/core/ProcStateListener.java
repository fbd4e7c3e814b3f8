/*
 * Passes each main-process state change to the auto-login client's setEnabled and sets
 * Tools.isWhatProc to the inverse of the flag.
 */
package com.vv51.mvbox.socialservice.core;

import com.vv51.mvbox.Tools;

class ProcStateListener implements ProcessStateListener {
    final SocialServiceImpl owner;

    ProcStateListener(SocialServiceImpl service) {
        this.owner = service;
    }

    @Override
    public void onProcessChanged(boolean flag) {
        this.owner.logger.info("main proc state " + flag);
        this.owner.autoLoginService.setEnabled(flag);
        if (flag) {
            Tools.isWhatProc(false);
        } else {
            Tools.isWhatProc(true);
        }
    }
}
