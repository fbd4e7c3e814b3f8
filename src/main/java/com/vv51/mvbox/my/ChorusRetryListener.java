/*
 * Retries loading the chorus list from the network-failure view. It calls initData through the
 * handler's activity and leaves refreshing and pageIndex as they were.
 */
package com.vv51.mvbox.my;

import com.vv51.mvbox.util.ActionListener;

class ChorusRetryListener implements ActionListener {

    final ChorusListHandler handler;

    ChorusRetryListener(ChorusListHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onAction() {
        handler.activity.initData();
    }
}
