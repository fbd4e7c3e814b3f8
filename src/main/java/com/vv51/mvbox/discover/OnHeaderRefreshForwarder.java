/*
 * Handles a pull at the list header. The fragment resets for a reload (for the list fragment,
 * offset 0 and header mode) before the activity requests the first page, so the reply closes the
 * header indicator.
 */
package com.vv51.mvbox.discover;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.vv51.mvbox.selfview.pulltorefresh.HeaderRefreshListener;

/**
 * 下拉刷新
 */
class OnHeaderRefreshForwarder implements HeaderRefreshListener {
    final MvboxDiscoverNextActivity activity;

    OnHeaderRefreshForwarder(MvboxDiscoverNextActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onHeaderRefresh(PullToRefreshBase req) {
        activity.discoverFragment.prepareRefresh();
        activity.requestFirstPage();
    }
}
