/*
 * Requests the ranking data again for the handler's activity when the error view's retry action
 * fires, and leaves canLoadMore and pageOffset as they are.
 */
package com.vv51.mvbox.my.flowerstanding;

import com.vv51.mvbox.util.ActionListener;

class FlowersRankingRetryListener implements ActionListener
{
    final FlowersRankingListHandler adapter;


    FlowersRankingRetryListener(FlowersRankingListHandler adapter)
    {
        this.adapter = adapter;
    }


    @Override
    public void onAction()
    {
        adapter.activity.requestRankData();
    }
}
