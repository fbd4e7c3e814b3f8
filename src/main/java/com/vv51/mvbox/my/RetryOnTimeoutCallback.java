/*
 * Retry action shown when a timeout leaves the works list empty. It sets clickedPosition to -1 so
 * that the reload restores no scroll position, then calls initData(true).
 */
package com.vv51.mvbox.my;

import com.vv51.mvbox.util.ActionListener;

class RetryOnTimeoutCallback
implements ActionListener {

    final WorksHandler handler;

    RetryOnTimeoutCallback(WorksHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onAction() {
        handler.activity.clickedPosition = -1;
        handler.activity.initData(true);
    }
}
