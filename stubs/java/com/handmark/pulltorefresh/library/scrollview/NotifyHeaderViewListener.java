package com.handmark.pulltorefresh.library.scrollview;

/**
 * Stand-in for the pull-to-refresh fork's header state listener: told true while the scroll view's
 * header still shows, false once it has scrolled out.
 */
public interface NotifyHeaderViewListener {
    void updateHeaderViewState(boolean headerShown);
}
