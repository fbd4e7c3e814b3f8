/*
 * Applies recent-visitor load results on the activity's handler: message 0 merges pendingVisitors
 * into the list, 1 handles a failed request and 3 sets the title count. When a header refresh has
 * set hasMoreFoot, message 0 replaces the list and stamps the refresh time; otherwise the rows are
 * appended.
 */
package com.vv51.mvbox.my;

import android.os.Handler;
import android.os.Message;

import com.vv51.mvbox.util.CheckViewHelper;
import com.vv51.mvbox.util.DateTimeUtil;

import net.m618070.k70e43.R;

class RecentVisitorsHandler extends Handler {

    final MyRecentVisitorsActivity activity;

    RecentVisitorsHandler(MyRecentVisitorsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message message) {
        switch (message.what) {
            case 0: // 得到数据
                CheckViewHelper.hideCheckView(activity.contentLayout);
                if (activity.hasMoreFoot) { // 是刷新动作
                    activity.visitors.clear(); // 清空列表
                    String refreshTime = DateTimeUtil.currentDateTime();
                    activity.listRefresher.setLastUpdated(activity.getString(R.string.last_refresh_time) + refreshTime);
                }
                activity.visitors.addAll(activity.pendingVisitors);
                activity.visitorAdapter.notifyDataSetChanged();
                // pageIndex becomes the number of loaded rows, e.g. 30 rows and then 30 more give
                // 60.
                activity.pageIndex = activity.visitors.size(); // 已加载的条数
                activity.afterGetData();

                // A batch shorter than 30 rows disables the footer pull, e.g. 12 new rows mean no
                // further page.
                if (activity.pendingVisitors.size() < 30) {
                    activity.listRefresher.setCanNotFootRefresh(true); // 不可上拉刷新
                } else {
                    activity.listRefresher.setCanNotFootRefresh(false);
                }
                // An empty adapter after the update shows the empty-state view, which is chosen
                // with isDefaultUser.
                if (activity.visitorAdapter.getCount() == 0) {
                    CheckViewHelper.showRecentVisitorEmpty(activity,activity.contentLayout,activity.isDefaultUser);
                } else {
                    CheckViewHelper.hideCheckView(activity.contentLayout);
                }
                break;
            case 1: // 请求数据失败
                activity.afterGetData();
                // The failure view with its retry action appears only when nothing is listed yet.
                if (activity.visitorAdapter.getCount() == 0) {
                    CheckViewHelper.showNetworkFailure(activity,activity.contentLayout, new RecentVisitorsRetryCallback(this));
                }
                break;
            case 3: // 最近访客的label文字
                // arg1 carries the server's total, e.g. 42 shows the recent-visitors label
                // followed by "(42)".
                activity.titleText.setText(activity.getString(R.string.recent_visitors) + "(" + message.arg1 + ")");
                break;
            default:
                break;
        }
    }
}
