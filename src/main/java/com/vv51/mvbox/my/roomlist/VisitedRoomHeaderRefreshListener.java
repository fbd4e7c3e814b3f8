/*
 * Pull-down on the visited room list sets beginIndex to 0 and reloads with true, so the first page
 * replaces the current rows when it arrives.
 */
package com.vv51.mvbox.my.roomlist;

import com.vv51.mvbox.selfview.pulltorefresh.HeaderRefreshListener;

class VisitedRoomHeaderRefreshListener implements HeaderRefreshListener {
    final VisitedRoomListFragment fragment;
    
    VisitedRoomHeaderRefreshListener(VisitedRoomListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onHeaderRefresh(com.handmark.pulltorefresh.library.PullToRefreshBase refreshView) {
        fragment.beginIndex = 0;
        fragment.loadRooms(true);
    }
    
}
