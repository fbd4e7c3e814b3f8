package com.vv51.mvbox.my;

import com.refresh.library.core.RefreshRequest;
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
    public void onFooterRefresh(RefreshRequest request) {
        activity.hasMoreFoot = false;
        activity.initData();
    }
}
