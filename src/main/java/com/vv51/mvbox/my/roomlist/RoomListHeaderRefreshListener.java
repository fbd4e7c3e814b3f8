/*
 * On pull-down, rewinds the collected-room paging offset beginIndex to 0 and then requests the
 * list with true, so the request starts from the first page.
 */
package com.vv51.mvbox.my.roomlist;

import com.vv51.mvbox.selfview.pulltorefresh.HeaderRefreshListener;

class RoomListHeaderRefreshListener implements HeaderRefreshListener {
    final CollectedRoomListFragment fragment;
    
    RoomListHeaderRefreshListener(CollectedRoomListFragment fragment) {
        this.fragment = fragment;
    }
    
    @Override
    public void onHeaderRefresh(com.handmark.pulltorefresh.library.PullToRefreshBase refreshView) {
        fragment.beginIndex = 0;
        fragment.requestRoomList(true);
    }
}
