/*
 * Routes the list's pull gestures to the owner's listeners: pulling down calls headerListener,
 * which must be set first, and pulling up calls footerListener only when one is set.
 */
package com.vv51.mvbox.selfview.pulltorefresh;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2;

class ListViewRefreshListener implements OnRefreshListener2<ListView> {
    final PullToRefreshForListView view;

    ListViewRefreshListener(PullToRefreshForListView view) {
        this.view = view;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        // headerListener is read at each pull, so it may be set after construction.
        view.headerListener.onHeaderRefresh(refreshView);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        if (view.footerListener != null) {
            view.footerListener.onFooterRefresh(refreshView);
        }
    }
}
