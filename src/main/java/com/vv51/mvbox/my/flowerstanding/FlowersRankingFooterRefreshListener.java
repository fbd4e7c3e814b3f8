/*
 * Requests the next page of the flower ranking when the user pulls the list footer.
 */
package com.vv51.mvbox.my.flowerstanding;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.vv51.mvbox.selfview.pulltorefresh.FooterRefreshListener;

class FlowersRankingFooterRefreshListener implements FooterRefreshListener<ListView>
{
    final FlowersRankingListActivity activity;


    FlowersRankingFooterRefreshListener(FlowersRankingListActivity activity)
    {
        this.activity = activity;
    }


    @Override
    public void onFooterRefresh(PullToRefreshBase<ListView> refreshRequest)
    {
        activity.logger.debug("onFooterRefresh");

        // Setting canLoadMore to false tells FlowersRankingListHandler to append the result to
        // rankUsers and end the footer refresh. pageOffset stays at the current row count.
        activity.canLoadMore = false;
        activity.requestRankData();
    }
}
