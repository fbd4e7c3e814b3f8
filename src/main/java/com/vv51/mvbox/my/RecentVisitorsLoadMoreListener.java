package com.vv51.mvbox.my;

import com.a.a.a.h;
import com.vv51.mvbox.selfview.pulltorefresh.OnLoadMoreListener;

/**
 * Load more keeps the list, since hasMoreFoot false makes message 0 append.
 */
class RecentVisitorsLoadMoreListener implements OnLoadMoreListener {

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
