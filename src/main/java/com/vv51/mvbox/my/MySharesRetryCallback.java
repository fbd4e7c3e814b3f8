/*
 * Retry action for the network-failure view that MySharesHandler shows. It reloads the shares from
 * the server with refresh set, so the list is replaced.
 */
package com.vv51.mvbox.my;

import com.vv51.mvbox.util.ActionListener;

class MySharesRetryCallback implements ActionListener {

    final MySharesHandler handler;

    MySharesRetryCallback(MySharesHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onAction() {
        handler.activity.getDataFromServer(true);
    }
}
