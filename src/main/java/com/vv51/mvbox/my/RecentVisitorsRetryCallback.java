/*
 * Retry action for the visitor list's failure view: it resets pageIndex to 0, sets showLoading and
 * calls initData.
 */
package com.vv51.mvbox.my;

import com.vv51.mvbox.util.ActionListener;

class RecentVisitorsRetryCallback implements ActionListener {

    final RecentVisitorsHandler handler;

    RecentVisitorsRetryCallback(RecentVisitorsHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onAction() {
        handler.activity.pageIndex = 0;
        handler.activity.showLoading = true;
        handler.activity.initData();
    }
}
