/*
 * UI-thread handler for the shares list. Message 0 merges the results that MySharesLoadCallback
 * parked in cachedShares into shares. Message 2 starts the header refresh. Message 3 shows the
 * network-failure view with a retry action.
 */
package com.vv51.mvbox.my;

import android.os.Handler;
import android.os.Message;

import com.vv51.mvbox.util.CheckViewHelper;

class MySharesHandler extends Handler {
    final MySharesActivity activity;

    MySharesHandler(MySharesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        activity.logger.info("Handle message.");
        switch (msg.what) {
            case 0: {
                // obj must be the Boolean set by MySharesLoadCallback: true replaces the list and
                // false appends to it.
                boolean refresh = (Boolean) msg.obj;
                if (refresh)
                    activity.shares.clear();
                activity.shares.addAll(activity.cachedShares);
                activity.shareAdapter.notifyDataSetChanged();
                // Clearing the cache after copying keeps a later message 0 from adding the same
                // items twice.
                activity.cachedShares.clear();
                // The check uses the adapter count after the merge. For example, a refresh that
                // returns zero items gives a count of 0 and shows the empty-works view.
                if (activity.shareAdapter.getCount() == 0) {
                    CheckViewHelper.showWorksEmpty(activity, activity.contentLayout, false);
                } else {
                    CheckViewHelper.hideCheckView(activity.contentLayout);
                }
                activity.afterGetDataList();
                break;
            }
            case 2: {
                // 下拉刷新
                activity.refreshView.startHeaderRefresh();
                break;
            }
            case 3: {
                activity.afterGetDataList();
                CheckViewHelper.showNetworkFailure(activity, activity.contentLayout, new MySharesRetryCallback(this));
                break;
            }
        }
    }
}
