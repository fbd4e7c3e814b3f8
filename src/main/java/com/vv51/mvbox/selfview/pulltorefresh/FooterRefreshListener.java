package com.vv51.mvbox.selfview.pulltorefresh;

import android.view.View;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * Descriptions：上拉刷新监听
 */
public interface FooterRefreshListener<T extends View> {

    /**
     * Call the refresh view's refresh-complete method when loading finishes.
     */
    void onFooterRefresh(PullToRefreshBase<T> refreshView);
}
