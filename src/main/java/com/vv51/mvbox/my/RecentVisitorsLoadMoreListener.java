/*
 * On a footer pull, clears hasMoreFoot so that the next message 0 appends rows, then loads with
 * pageIndex left at the number of rows already listed.
 */
package com.vv51.mvbox.my;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.vv51.mvbox.selfview.pulltorefresh.FooterRefreshListener;

class RecentVisitorsLoadMoreListener implements FooterRefreshListener {

    final MyRecentVisitorsActivity activity;

    RecentVisitorsLoadMoreListener(MyRecentVisitorsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFooterRefresh(PullToRefreshBase request) {
        activity.hasMoreFoot = false;
        activity.initData();
    }
}
