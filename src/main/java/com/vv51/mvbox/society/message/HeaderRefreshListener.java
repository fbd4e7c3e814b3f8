/*
 * Reloads the list from its first page when it is pulled down.
 */
package com.vv51.mvbox.society.message;

import android.view.View;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class HeaderRefreshListener implements com.vv51.mvbox.selfview.pulltorefresh.HeaderRefreshListener<View> {

    final MessageListPage page;

    HeaderRefreshListener(final MessageListPage source) {
        page = source;
    }

    @Override
    public void onHeaderRefresh(PullToRefreshBase<View> refreshRequest) {
        page.logger.info("onHeaderRefresh");
        // Resetting loadedCount to 0 puts offset 0 into buildRequestUrl and makes the 1001 handler
        // clear items before the new results are added.
        page.loadedCount = 0;
        String url = page.buildRequestUrl();
        page.postMessage(1000, url);
    }
}
