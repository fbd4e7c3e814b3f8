package com.vv51.mvbox.selfview.pulltorefresh;

import android.view.View;

import com.a.a.a.h;

/**
 * Descriptions：下拉刷新监听
 */
public interface HeaderRefreshListener<T extends View> {

    /**
     * Call the request's refresh-complete method when loading finishes.
     */
    void onHeaderRefresh(h<T> request);
}
