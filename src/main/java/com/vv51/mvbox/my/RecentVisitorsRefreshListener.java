/*
 * On a header pull, sets hasMoreFoot and resets pageIndex to 0 before loading, so the next message
 * 0 clears the list and records the refresh time.
 */
package com.vv51.mvbox.my;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.vv51.mvbox.selfview.pulltorefresh.HeaderRefreshListener;

class RecentVisitorsRefreshListener implements HeaderRefreshListener {

    final MyRecentVisitorsActivity activity;

    RecentVisitorsRefreshListener(MyRecentVisitorsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onHeaderRefresh(PullToRefreshBase request) {
        activity.hasMoreFoot = true;
        activity.pageIndex = 0;
        activity.initData();
    }
}
