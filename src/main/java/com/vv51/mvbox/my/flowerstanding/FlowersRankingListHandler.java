/*
 * Applies ranking results on the handler's thread. Message 0 replaces rankUsers after a header
 * refresh (canLoadMore true) or appends to it after a footer load. It then refreshes the adapter,
 * decides whether the footer may load more, sets pageOffset to the new row count, and shows or
 * hides the empty view. Message 1 ends both refresh indicators. While needsRefresh is set, it also
 * shows a network failure view whose retry requests the data again.
 */
package com.vv51.mvbox.my.flowerstanding;

import android.os.Handler;
import android.os.Message;

import com.vv51.mvbox.module.FlowerGift;
import com.vv51.mvbox.util.CheckViewHelper;

import java.util.ArrayList;

class FlowersRankingListHandler extends Handler
{

    final FlowersRankingListActivity activity;


    FlowersRankingListHandler(FlowersRankingListActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg)
    {
        switch (msg.what)
        {
        case 0:
            // FlowersRankingCallback builds this object as an ArrayList of FlowerGift for message
            // 0.
            ArrayList<FlowerGift> rankUserList = (ArrayList<FlowerGift>) msg.obj;

            if (activity.canLoadMore)
            {
                activity.refreshListView.finishRefresh();
                activity.rankUsers.clear();
            }
            else
            {
                activity.refreshListView.onRefreshComplete();

            }

            if (rankUserList != null)
            {
                activity.rankUsers.addAll(rankUserList);
                activity.rankAdapter.notifyDataSetChanged();
                // A page of 30 or more rows suggests more data, and 200 rows is treated as the
                // cap. For example, 30 new rows with 60 in total keeps the footer enabled, while
                // reaching 200 or more (210 after 7 pages) disables it.
                if (rankUserList.size() >= 30 && activity.rankUsers.size() < 200)
                {
                    activity.refreshListView.setCanNotFootRefresh(false);
                }
                else
                {
                    activity.refreshListView.setCanNotFootRefresh(true);

                }
            }
            // pageOffset follows the row count, so the next footer request starts right after the
            // last row shown. For example, 60 rows give an offset of 60.
            activity.pageOffset = activity.rankUsers.size();
            // needsRefresh is cleared after the first success. After that, later failures only
            // stop the refresh indicators instead of replacing the content with the error view.
            if (activity.needsRefresh)
            {
                activity.needsRefresh = false;
            }

            // 显示空白页面
            if (activity.rankUsers.size() == 0)
            {
                // 是否为登录用户自己
                boolean isLoginUser = activity.loginUserId != null && activity.loginUserId.equals(activity.spaceUserId);
                CheckViewHelper.showNoFlowersRank(activity, activity.contentLayout, isLoginUser);
            }
            else
            {
                CheckViewHelper.hideCheckView(activity.contentLayout);
            }

            break;


        case 1:
            if (activity.needsRefresh)
            {
                // 加载错误页面
                CheckViewHelper.showNetworkFailure(activity, activity.contentLayout, new FlowersRankingRetryListener(this));
            }
            activity.refreshListView.finishRefresh();
            activity.refreshListView.onRefreshComplete();
            break;

        default:
            break;
        }
    }
}
