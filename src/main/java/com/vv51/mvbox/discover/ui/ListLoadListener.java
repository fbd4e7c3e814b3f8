/*
 * Receives refresh, load-more and item tap requests from a list page.
 */
package com.vv51.mvbox.discover.ui;

public interface ListLoadListener<T> {
    void onRefresh();
    void onLoadMore(int currentCount);
    void onItemClick(int position, T content);
}
