package com.vv51.mvbox.my;

import com.refresh.library.core.RefreshRequest;
import com.vv51.mvbox.selfview.pulltorefresh.OnRefreshListener;

/**
 * Header refresh resets the offset and sets hasMoreFoot so message 0 clears the list first.
 */
class RecentVisitorsRefreshListener implements OnRefreshListener {

    final MyRecentVisitorsActivity activity;

    RecentVisitorsRefreshListener(MyRecentVisitorsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onHeaderRefresh(RefreshRequest request) {
        activity.hasMoreFoot = true;
        activity.pageIndex = 0;
        activity.initData();
    }
}
