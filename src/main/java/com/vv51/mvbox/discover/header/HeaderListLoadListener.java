/*
 * Passes footer list gestures to the presenter.
 */
package com.vv51.mvbox.discover.header;

import com.vv51.mvbox.discover.ui.ListLoadListener;
import com.vv51.mvbox.module.ShowInfo;

class HeaderListLoadListener implements ListLoadListener<ShowInfo> {
    final DiscoverHeaderPresenter presenter;

    HeaderListLoadListener(DiscoverHeaderPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onRefresh() {
        // Clearing idle makes failure messages 1 and 2 reset the list instead of showing the empty
        // state; a pull-to-refresh starts over from the time request.
        presenter.idle = false;
        presenter.requestTime();
    }

    @Override
    public void onLoadMore(int position) {
        presenter.idle = false;
        presenter.loadMore();
    }

    @Override
    public void onItemClick(int position, ShowInfo data) {
        presenter.openItem(data);
    }
}
