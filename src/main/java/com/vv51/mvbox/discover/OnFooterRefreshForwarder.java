package com.vv51.mvbox.discover;

import com.a.a.a.h;
import com.vv51.mvbox.selfview.pulltorefresh.FooterRefreshListener;

class OnFooterRefreshForwarder implements FooterRefreshListener {
    final MvboxDiscoverNextActivity activity;

    OnFooterRefreshForwarder(MvboxDiscoverNextActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFooterRefresh(h req) {
        // The current size is recorded before requesting, so the count of new items can be
        // computed later.
        activity.discoverFragment.prepareLoadMore();
        activity.requestNextPage();
    }
}
