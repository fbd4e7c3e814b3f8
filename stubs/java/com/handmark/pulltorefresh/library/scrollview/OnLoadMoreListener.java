package com.handmark.pulltorefresh.library.scrollview;

/**
 * Stand-in for the pull-to-refresh fork's load-more listener: called when the scroll view is
 * released at its bottom.
 */
public interface OnLoadMoreListener {
    void onLoadMore();
}
