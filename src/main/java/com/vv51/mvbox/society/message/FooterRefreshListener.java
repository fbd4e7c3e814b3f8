/*
 * Loads the next page when the list is pulled up at its end. The URL is built from the page's
 * loadedCount, which is left as is so the request offset follows the items already shown.
 */
package com.vv51.mvbox.society.message;

import android.view.View;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class FooterRefreshListener implements com.vv51.mvbox.selfview.pulltorefresh.FooterRefreshListener<View> {

    final MessageListPage page;

    FooterRefreshListener(final MessageListPage source) {
        page = source;
    }

    @Override
    public void onFooterRefresh(PullToRefreshBase<View> refreshRequest) {
        page.logger.info("onFooterRefresh");
        String url = page.buildRequestUrl();
        page.postMessage(1000, url);
    }
}
