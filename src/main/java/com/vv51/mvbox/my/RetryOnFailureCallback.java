/*
 * Retry action shown when a network failure leaves the works list empty. It sets clickedPosition
 * to -1, so no row is reselected, and then calls initData(true).
 */
package com.vv51.mvbox.my;

import com.vv51.mvbox.util.ActionListener;

class RetryOnFailureCallback
implements ActionListener {

    final WorksHandler handler;

    RetryOnFailureCallback(WorksHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onAction() {
        handler.activity.clickedPosition = -1;
        handler.activity.initData(true);
    }
}
