/*
 * Retry action for the network-failure view that posts message 1000 with a URL rebuilt from the
 * page's current paging state.
 */
package com.vv51.mvbox.society.message;

import com.vv51.mvbox.util.ActionListener;

class DataReloadCallback implements ActionListener {

    final MessageListPage page;

    DataReloadCallback(final MessageListPage source) {
        page = source;
    }

    @Override
    public void onAction() {
        page.postMessage(1000, page.buildRequestUrl());
    }
}
