/*
 * Passes a pull on the list's header to the page's load callback as a refresh request; the pull
 * view argument is not used.
 */
package com.vv51.mvbox.discover.ui;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class HeaderRefreshHandler implements com.vv51.mvbox.selfview.pulltorefresh.HeaderRefreshListener {
    final DiscoverPagePresenter page;

    HeaderRefreshHandler(DiscoverPagePresenter page) {
        this.page = page;

    }

    @Override
    public void onHeaderRefresh(PullToRefreshBase refreshView) {
        page.listCallback.onRefresh();
    }
}
