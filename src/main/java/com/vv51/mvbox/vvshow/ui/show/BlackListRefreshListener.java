/*
 * A header pull on the blacklist ListView calls the activity's loadFirstPage, the counterpart of
 * the next-page load in BlackListLoadMoreListener.
 */
package com.vv51.mvbox.vvshow.ui.show;

import android.widget.ListView;

import com.vv51.mvbox.selfview.pulltorefresh.HeaderRefreshListener;

class BlackListRefreshListener implements HeaderRefreshListener<ListView> {

    final RoomBlackListActivity activity;

    BlackListRefreshListener(RoomBlackListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onHeaderRefresh(com.handmark.pulltorefresh.library.PullToRefreshBase<ListView> refreshView) {
        activity.loadFirstPage();
    }
}
