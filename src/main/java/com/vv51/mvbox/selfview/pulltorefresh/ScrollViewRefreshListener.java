/*
 * Forwards the scroll view's pull-down and pull-up callbacks to the owner's header and footer
 * listeners, reading each listener at the moment of the pull.
 */
package com.vv51.mvbox.selfview.pulltorefresh;

import android.widget.ScrollView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2;

class ScrollViewRefreshListener implements OnRefreshListener2<ScrollView> {
    final PullToRefreshForSuperScrollView view;

    ScrollViewRefreshListener(PullToRefreshForSuperScrollView view) {
        this.view = view;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
        view.headerListener.onHeaderRefresh(refreshView);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {
        // footerListener must be set whenever pulling up is enabled.
        view.footerListener.onFooterRefresh(refreshView);
    }
}
