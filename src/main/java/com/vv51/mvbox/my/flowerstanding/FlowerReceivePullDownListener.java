/*
 * Restarts the received-flowers list from the top when the user pulls down the list header.
 */
package com.vv51.mvbox.my.flowerstanding;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.vv51.mvbox.selfview.pulltorefresh.HeaderRefreshListener;

class FlowerReceivePullDownListener implements HeaderRefreshListener<ListView>
{
    final FlowerReceiveActivity activity;


    FlowerReceivePullDownListener(FlowerReceiveActivity activity)
    {
        this.activity = activity;
    }


    @Override
    public void onHeaderRefresh(PullToRefreshBase<ListView> refreshRequest)
    {
        // Setting isRefreshing and resetting listOffset to zero make the next request start from
        // the first row. The footer listener keeps the offset instead.
        activity.isRefreshing = true;
        activity.listOffset = 0;
        activity.showLoading(true, 0);
        activity.requestFlowers();
    }
}
