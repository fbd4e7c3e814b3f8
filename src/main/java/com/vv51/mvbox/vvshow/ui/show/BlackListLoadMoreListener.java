/*
 * A footer pull on the blacklist ListView calls the activity's loadNextPage;
 * BlackListRefreshListener does the same for the header pull with loadFirstPage.
 */
package com.vv51.mvbox.vvshow.ui.show;

import android.widget.ListView;

import com.vv51.mvbox.selfview.pulltorefresh.FooterRefreshListener;

class BlackListLoadMoreListener implements FooterRefreshListener<ListView> {

    final RoomBlackListActivity activity;

    BlackListLoadMoreListener(RoomBlackListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFooterRefresh(com.handmark.pulltorefresh.library.PullToRefreshBase<ListView> refreshView) {
        activity.loadNextPage();
    }
}
