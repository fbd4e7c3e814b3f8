/*
 * Background job that onIntent starts. It restores the header from the preference cache when the
 * cache is not empty and loads the stored category-200 items into the presenter. It then sends
 * message 9 so the handler rebuilds the views and tries a refresh.
 */
package com.vv51.mvbox.discover.header;

import com.vv51.mvbox.module.ShowInfo;
import com.vv51.mvbox.util.StringUtils2;

import java.util.List;

class HeaderCacheLoader implements Runnable {
    final DiscoverHeaderPresenter presenter;

    HeaderCacheLoader(DiscoverHeaderPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void run() {
        String cachedHeader = presenter.cachePrefs.getString("discover_header", "");
        if (!StringUtils2.isEmpty(cachedHeader)) {
            presenter.loadHeaderFromCache(cachedHeader);
        }
        List<ShowInfo> items = presenter.feedManager.getItemsByType(200);
        presenter.onDataLoaded(items);
        // Sent last, so the views are built only after both the header and the list have been
        // loaded.
        presenter.handler.sendEmptyMessage(9);
    }
}
