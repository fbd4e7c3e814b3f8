package com.vv51.mvbox.discover.ui;

import com.a.a.a.h;

class HeaderRefreshHandler implements com.vv51.mvbox.selfview.pulltorefresh.HeaderRefreshListener {
    final DiscoverPagePresenter page;

    HeaderRefreshHandler(DiscoverPagePresenter page) {
        this.page = page;

    }

    @Override
    public void onHeaderRefresh(h refreshView) {
        // Requires setCallback to have run before the user pulls down.
        page.listCallback.onRefresh();
    }
}
