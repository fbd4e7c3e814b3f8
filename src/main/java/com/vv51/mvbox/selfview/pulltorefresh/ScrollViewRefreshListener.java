package com.vv51.mvbox.selfview.pulltorefresh;

import android.widget.ScrollView;

import com.a.a.a.h;
import com.a.a.a.q;

/**
 * Routes ScrollView pulls to the view's header or footer listener.
 */
class ScrollViewRefreshListener implements q<ScrollView> {
    final PullToRefreshForSuperScrollView view;

    ScrollViewRefreshListener(PullToRefreshForSuperScrollView view) {
        this.view = view;
    }

    @Override
    public void a(h<ScrollView> request) {
        // This throws NullPointerException unless setOnHeaderRefreshListener was called first.
        view.headerListener.onHeaderRefresh(request);
    }

    @Override
    public void b(h<ScrollView> request) {
        view.footerListener.onFooterRefresh(request);
    }
}
