/*
 * Loads the next page of received flowers when the user pulls the list footer.
 */
package com.vv51.mvbox.my.flowerstanding;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.vv51.mvbox.selfview.pulltorefresh.FooterRefreshListener;

class FlowerReceiveFooterListener implements FooterRefreshListener<ListView>
{
    final FlowerReceiveActivity activity;


    FlowerReceiveFooterListener(FlowerReceiveActivity activity)
    {
        this.activity = activity;
    }


    @Override
    public void onFooterRefresh(PullToRefreshBase<ListView> refreshRequest)
    {
        // Clearing isRefreshing marks this request as a footer load and leaves listOffset as it
        // is. The pull-down listener sets the flag instead and resets the offset to zero.
        activity.isRefreshing = false;
        activity.showLoading(true, 0);
        activity.requestFlowers();
    }
}
