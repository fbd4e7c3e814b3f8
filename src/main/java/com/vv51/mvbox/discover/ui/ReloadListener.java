/*
 * Turns the retry action on the network failure view into a refresh request to the page's
 * callback.
 */
package com.vv51.mvbox.discover.ui;

import com.vv51.mvbox.util.ActionListener;

class ReloadListener implements ActionListener {
    final DiscoverPagePresenter page;

    ReloadListener(DiscoverPagePresenter page) {
        this.page = page;
    }

    @Override
    public void onAction() {
        page.listCallback.onRefresh();
    }
}
