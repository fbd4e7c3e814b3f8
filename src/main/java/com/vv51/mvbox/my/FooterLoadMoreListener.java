/*
 * Pull-load listener for the shares list. It restarts the request from the first page when the
 * data service is connected, and shows a network toast otherwise.
 */
package com.vv51.mvbox.my;

import com.vv51.mvbox.selfview.PullLoadListener;
import com.vv51.mvbox.selfview.PullToRefreshView;
import com.vv51.mvbox.util.ToastUtils;

import net.m618070.k70e43.R;

class FooterLoadMoreListener implements PullLoadListener {

    final MySharesActivity activity;

    FooterLoadMoreListener(MySharesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPullLoad(PullToRefreshView view) {
        activity.logger.info("onFooterRefresh.");
        if (!activity.dataService.isConnected())
            ToastUtils.showToast(activity, activity.getString(R.string.http_network_failure), 1);
        else {
            // Setting page to 0 and passing refresh as true makes MySharesHandler clear the list
            // before adding the new results.
            activity.shareQueryParams.page = 0;
            activity.getDataFromServer(true);
        }
        // The done runnable is posted whether or not a request went out. It fires after a fixed
        // second and does not wait for the response.
        activity.refreshView.postDelayed(new FooterLoadMoreDoneRunnable(this), 1000);
    }
}
