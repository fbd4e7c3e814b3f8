package com.vv51.mvbox.selfview.pulltorefresh;

import android.widget.ListView;

import com.a.a.a.h;
import com.a.a.a.q;

/**
 * Sends a start-direction pull to the header listener and an end-direction pull to the footer
 * listener.
 */
class ListViewRefreshListener implements q<ListView> {
    final PullToRefreshForListView view;

    ListViewRefreshListener(PullToRefreshForListView view) {
        this.view = view;
    }

    @Override
    public void a(h<ListView> request) {
        // This throws NullPointerException if no header listener was set.
        view.headerListener.onHeaderRefresh(request);
    }

    @Override
    public void b(h<ListView> request) {
        if (view.footerListener != null) {
            view.footerListener.onFooterRefresh(request);
        }
    }
}
