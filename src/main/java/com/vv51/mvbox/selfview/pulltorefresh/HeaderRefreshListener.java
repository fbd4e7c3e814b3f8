package com.vv51.mvbox.selfview.pulltorefresh;

import android.view.View;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * Descriptions：下拉刷新监听
 */
public interface HeaderRefreshListener<T extends View> {

    /**
     * Call the refresh view's refresh-complete method when loading finishes.
     */
    void onHeaderRefresh(PullToRefreshBase<T> refreshView);
}
