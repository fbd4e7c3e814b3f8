package com.vv51.mvbox.my;

import com.a.a.a.h;
import com.vv51.mvbox.selfview.pulltorefresh.FooterRefreshListener;

/**
 * Load more keeps the list, since hasMoreFoot false makes message 0 append.
 */
class RecentVisitorsLoadMoreListener implements FooterRefreshListener {

    final MyRecentVisitorsActivity activity;

    RecentVisitorsLoadMoreListener(MyRecentVisitorsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFooterRefresh(h request) {
        activity.hasMoreFoot = false;
        activity.initData();
    }
}
