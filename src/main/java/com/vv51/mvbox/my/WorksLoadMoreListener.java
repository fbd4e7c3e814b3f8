package com.vv51.mvbox.my;

import android.widget.Toast;

import com.vv51.mvbox.selfview.PullLoadListener;
import com.vv51.mvbox.selfview.PullToRefreshView;
import com.vv51.mvbox.util.ToastUtils;

import net.m618070.k70e43.R;

/**
 * Pull-to-reload handler that refetches the first view and clears the list; with no network it
 * only shows a toast.
 */
class WorksLoadMoreListener
implements PullLoadListener {

    final MyWorksActivity activity;

    WorksLoadMoreListener(MyWorksActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPullLoad(PullToRefreshView view) {
        activity.logger.info("onFooterRefresh");
        if (!activity.networkChecker.isConnected()) {
            ToastUtils.showToast(activity, activity.getString(R.string.http_network_failure), Toast.LENGTH_LONG);
        } else {
            // The scroll position is reset so the reloaded list does not jump back to an old row.
            activity.clickedPosition = -1;
            activity.initData(true);
        }
        // The header animation stops after one second in both branches.
        activity.pullToRefreshView.postDelayed(new StopLoadMoreRunnable(this),
                1000);
    }
}
