/*
 * Handles a pull at the list footer. The fragment first records its load-more state (for the list
 * fragment, offset becomes the current size), and only then does the activity request the next
 * page.
 */
package com.vv51.mvbox.discover;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.vv51.mvbox.selfview.pulltorefresh.FooterRefreshListener;

class OnFooterRefreshForwarder implements FooterRefreshListener {
    final MvboxDiscoverNextActivity activity;

    OnFooterRefreshForwarder(MvboxDiscoverNextActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFooterRefresh(PullToRefreshBase req) {
        activity.discoverFragment.prepareLoadMore();
        activity.requestNextPage();
    }
}
