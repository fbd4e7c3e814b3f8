package com.vv51.mvbox.society.message;

import android.view.View;

import com.a.a.a.h;

/**
 * Loads the next page from the current offset.
 */
class FooterRefreshListener implements com.vv51.mvbox.selfview.pulltorefresh.FooterRefreshListener<View> {

    final MessageListPage page;

    FooterRefreshListener(final MessageListPage source) {
        page = source;
    }

    @Override
    public void onFooterRefresh(h<View> refreshRequest) {
        page.logger.info("onFooterRefresh");
        String url = page.buildRequestUrl();
        page.postMessage(1000, url);
    }
}
