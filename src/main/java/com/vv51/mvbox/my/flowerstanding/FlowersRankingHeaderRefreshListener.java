/*
 * Reloads the flower ranking from its first row when the user pulls down the list header.
 */
package com.vv51.mvbox.my.flowerstanding;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.vv51.mvbox.selfview.pulltorefresh.HeaderRefreshListener;

class FlowersRankingHeaderRefreshListener implements HeaderRefreshListener<ListView>
{
    final FlowersRankingListActivity activity;


    FlowersRankingHeaderRefreshListener(FlowersRankingListActivity activity)
    {
        this.activity = activity;
    }


    @Override
    public void onHeaderRefresh(PullToRefreshBase<ListView> refreshRequest)
    {
        activity.logger.debug("onHeaderRefresh");
        // Setting canLoadMore to true makes FlowersRankingListHandler clear rankUsers before
        // adding the result, and setting pageOffset to 0 requests the first page again.
        activity.canLoadMore = true;
        activity.pageOffset = 0;
        activity.requestRankData();
    }
}
