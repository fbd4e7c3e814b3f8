/*
 * When the list's footer is pulled, asks the page's callback for more items and passes the count
 * that the list view's adapter reports at that moment.
 */
package com.vv51.mvbox.discover.ui;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class FooterRefreshHandler implements com.vv51.mvbox.selfview.pulltorefresh.FooterRefreshListener {
    final DiscoverPagePresenter page;

    FooterRefreshHandler(DiscoverPagePresenter page) {
        this.page = page;
    }

    @Override
    public void onFooterRefresh(PullToRefreshBase refreshRequest) {
        page.listCallback.onLoadMore(page.listView.getAdapter().getCount());
    }
}
