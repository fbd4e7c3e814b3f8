/*
 * Handler that maps message codes to AssociateThirdPartActivity calls. Code 1 reloads binding info
 * and redraws, and 2 does the same only when obj is non-null. Code 3 runs handleOperClick, code 4
 * finishes with a result, and other codes are ignored.
 */
package com.vv51.mvbox.settings.accountandsecurity;

import android.os.Handler;
import android.os.Message;

class AssociateHandler extends Handler {
    final AssociateThirdPartActivity activity;

    /**
     * The no-argument Handler constructor binds to the Looper of the creating thread, so this must
     * be built on a thread that has one, such as the main thread.
     */
    AssociateHandler(AssociateThirdPartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message message) {
        // In every refreshing case, loadBindInfo runs before refreshView(true).
        switch (message.what) {
            case 1:
                this.activity.loadBindInfo();
                this.activity.refreshView(true);
                break;
            case 2:
                if (message.obj != null) {
                    this.activity.loadBindInfo();
                    this.activity.refreshView(true);
                }
                break;
            case 3:
                this.activity.handleOperClick();
                break;
            case 4:
                this.activity.finishWithResult();
        }

    }
}
