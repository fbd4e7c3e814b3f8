package com.handmark.pulltorefresh.library.listener;

/**
 * Stand-in for the pull-to-refresh fork's scroll listener of its scroll view: told whether the view
 * is scrolled, its scroll position, the position the range starts at and the range's length.
 */
public interface OnSuperScrollViewScrollListener {
    void onScrollChange(boolean scrolled, int position, int startPosition, int range);
}
