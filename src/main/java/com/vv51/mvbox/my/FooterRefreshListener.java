/*
 * Pull-refresh listener for the shares list. It requests data without clearing the list when the
 * data service is connected, and shows a network toast otherwise.
 */
package com.vv51.mvbox.my;

import com.vv51.mvbox.selfview.PullRefreshListener;
import com.vv51.mvbox.selfview.PullToRefreshView;
import com.vv51.mvbox.util.ToastUtils;

import net.m618070.k70e43.R;

class FooterRefreshListener implements PullRefreshListener {

    final MySharesActivity activity;

    FooterRefreshListener(MySharesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPullRefresh(PullToRefreshView view) {
        activity.logger.info("onFooterRefresh.");
        if (!activity.dataService.isConnected())
            ToastUtils.showToast(activity, activity.getString(R.string.http_network_failure), 1);
        else {
            // With refresh false and page left unchanged, MySharesHandler appends the results to
            // the current list.
            activity.getDataFromServer(false);
        }
        // Posted even when offline, so the footer is reset after one second in every case.
        activity.refreshView.postDelayed(new FooterRefreshDoneRunnable(this), 1000);
    }

}
